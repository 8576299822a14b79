/*
 * Reads attributes of an XML resource through a TypedArray and keeps a running union of the
 * configuration-change flags those reads depend on. parseAttributeResource and getFloatAttribute
 * both first ask Size2.hasAttribute whether the parser's current element names the attribute, and
 * fall back to a default when it does not. On every return path they OR the array's changing
 * configurations into config. equals and hashCode cover only xmlParser and config, so builder
 * never affects equality.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AndroidVectorParser {
   public final XmlPullParser xmlParser;
   /**
    * Bit union of the changing configurations of every TypedArray read so far; it starts at 0 and
    * only gains bits, e.g. 4 followed by 1 gives 5.
    */
   public int config;
   public final PathDataBuffer builder;

   public AndroidVectorParser(XmlResourceParser xmlParser) {
      this.xmlParser = xmlParser;
      this.config = 0;
      PathDataBuffer buffer = new PathDataBuffer();
      // The path buffer starts with room for 64 floats.
      buffer.values = new float[64];
      this.builder = buffer;
   }

   public final JsonDecoder parseAttributeResource(TypedArray typedArray, Resources.Theme theme, String name, int index) {
      JsonDecoder result;
      if(Size2.hasAttribute(this.xmlParser, name)) {
         TypedValue typedValue = new TypedValue();
         typedArray.getValue(index, typedValue);
         int type = typedValue.type;
         // color literal types
         if(type >= 28 && type <= 31) {
            result = new JsonDecoder(typedValue.data, (Object)null);
            this.addConfigChanges(typedArray.getChangingConfigurations());
            return result;
         }

         // Any other value type is treated as a reference: its resource id is resolved with the
         // theme, and an exception from fromResource is swallowed so the method falls through to
         // the zero-valued default instead of throwing.
         Resources resources = typedArray.getResources();
         int resourceId = typedArray.getResourceId(index, 0);
         result = null;

         try {
            result = JsonDecoder.fromResource(resources, resourceId, theme);
         } catch (Exception e) {
         }

         if(result != null) {
            this.addConfigChanges(typedArray.getChangingConfigurations());
            return result;
         }
      }

      // Reached when the attribute is absent or the resource could not be loaded; the result wraps
      // 0, and config is still updated.
      result = new JsonDecoder(0, (Object)null);
      this.addConfigChanges(typedArray.getChangingConfigurations());
      return result;
   }

   public final float getFloatAttribute(TypedArray typedArray, String name, int index, float defaultValue) {
      float value = Size2.hasAttribute(this.xmlParser, name) ? typedArray.getFloat(index, defaultValue) : defaultValue;
      this.addConfigChanges(typedArray.getChangingConfigurations());
      return value;
   }

   public final void addConfigChanges(int newConfigChange) {
      this.config = newConfigChange | this.config;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof AndroidVectorParser)) {
         return false;
      } else {
         AndroidVectorParser parser = (AndroidVectorParser)other;
         return !KtHelpers.areEqual(this.xmlParser, parser.xmlParser)?false:this.config == parser.config;
      }
   }

   @Override
   public final int hashCode() {
      return Integer.hashCode(this.config) + this.xmlParser.hashCode() * 31;
   }

   @Override
   public final String toString() {
      return StringFormatter.finish(new StringBuilder("AndroidVectorParser(xmlParser=").append(this.xmlParser).append(", config="), this.config, ')');
   }
}
