package unnamed;

/**
 * Exposes a ColorState both as a packed color value and as a key. Equality and hashing both go
 * through the wrapped state.
 */
public final class StateBinding implements ValueSource, KeySource {
   public final ColorState source;

   public StateBinding(ColorState source) {
      this.source = source;
   }

   @Override
   public final long getValue() {
      return ((AlphaColor) this.source.get()).value;
   }

   @Override
   public final KeyFunction getKey() {
      return this.source;
   }

   @Override
   public final boolean equals(Object other) {
      // Any object implementing both interfaces equals this one when its key equals the wrapped
      // state, whatever its class.
      if (other instanceof ValueSource && other instanceof KeySource) {
         KeyFunction key = ((KeySource) other).getKey();
         return this.source.equals(key);
      }

      return false;
   }

   @Override
   public final int hashCode() {
      return this.source.hashCode();
   }
}
