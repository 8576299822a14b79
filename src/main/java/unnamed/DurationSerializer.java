/*
 * Decodes a kotlin.time.Duration from its ISO-8601 text form, such as PT1H30M. The descriptor
 * presents it to the serialization framework as a string primitive, and only deserialization is
 * provided.
 */
package unnamed;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class DurationSerializer implements DeserializationStrategy {
   public static final DurationSerializer INSTANCE = new DurationSerializer();
   public static final PrimitiveSerialDescriptor descriptor = new PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING.INSTANCE);

   @Override
   public final Object deserialize(Decoder decoder) {
      String value = decoder.decodeString();
      long rawValue;
      try {
         // parseIsoString signals bad text with IllegalArgumentException, which is rewrapped with
         // the offending string. A returned INVALID sentinel instead raises IllegalStateException,
         // which the catch below does not intercept.
         rawValue = DurationParsing.parseIsoString(value);
         if (rawValue == Duration.INVALID) {
            throw new IllegalStateException("invariant failed");
         }
      } catch (IllegalArgumentException e) {
         throw new IllegalArgumentException(Strings.concat("Invalid ISO duration string format: '", value, "'."), e);
      }
      return new Duration(rawValue);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }
}
