/*
 * A single Action1 whose apply switches on kind. Cases 1 and 2 parse and write tab-separated
 * notice records. Case 3 formats a byte as hex and case 4 builds a capitalised host entry. Cases 5
 * to 15 only return Unit, and 16, 18 and 21 set lenient JSON decoding. Case 17 renders one JSON
 * member, and cases 19 and 20 decode a device challenge and a subscription link from JSON objects.
 * Any other kind throws.
 */
package unnamed;

import kotlin.Unit;
import android.content.Context;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlinx.serialization.json.JsonBuilder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.coroutines.CoroutineDispatcher;

public final class MultiCaseFunction implements Action1 {
   public final int kind;

   /**
    * The second argument is ignored; both constructors only set kind.
    */
   public MultiCaseFunction(int kind, Object none) {
      this.kind = kind;
   }

   public MultiCaseFunction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object apply(Object o) {
      int kind = this.kind;
      boolean defaultOk = false;
      Object result = null;
      Unit unit = UnitValue.INSTANCE;
      switch(kind) {
      case 1: {
         String line = (String)o;
         line.getClass();
         // Case 1 returns null unless the line splits on tabs into exactly three fields and each
         // field passes its check.
         List parts = StringUtils.split(line, new char[]{'\t'});
         if(parts.size() == 3) {
            Object first = parts.get(0);
            String idText = (String)first;
            // The id must be an_ followed by 1 to 80 letters, digits, dots, underscores, colons or
            // hyphens; the pattern is compiled on every call.
            Pattern idPattern = Pattern.compile("an_[A-Za-z0-9._:-]{1,80}");
            idPattern.getClass();
            idText.getClass();
            String id = (String)(!idPattern.matcher(idText).matches() ? null : first);
            if(id != null) {
               // Linear search of NoticeState.ENTRIES for the entry whose key equals the second
               // field; no match leaves candidate null.
               Iterator iterator = NoticeState.ENTRIES.iterator();
               Object candidate;
               do {
                  if(!iterator.hasNext()) {
                     candidate = null;
                     break;
                  }
                  candidate = iterator.next();
               } while(!((NoticeState)candidate).key.equals(parts.get(1)));

               NoticeState state = (NoticeState)candidate;
               if(state != null) {
                  // Only Dismissed and Opened are accepted; any other known state yields null.
                  if(state != NoticeState.Dismissed && state != NoticeState.Opened) {
                     state = null;
                  }

                  if(state != null) {
                     Object third = parts.get(2);
                     String tokenText = (String)third;
                     // The token must be 12 to 96 characters from the same set, e.g. an
                     // 11-character token returns null.
                     Pattern tokenPattern = Pattern.compile("[A-Za-z0-9._:-]{12,96}");
                     tokenPattern.getClass();
                     tokenText.getClass();
                     String token = (String)(!tokenPattern.matcher(tokenText).matches() ? null : third);
                     if(token == null) {
                        return result;
                     }

                     return new NoticeRecord(id, state, token);
                  }
               }

               return result;
            }
         }

         return result;
      }
      case 2: {
         NoticeRecord record = (NoticeRecord)o;
         record.getClass();
         // Writes the three fields back tab-separated, so case 1 reads the output again whenever
         // the fields meet its checks.
         return record.id + "\t" + record.state.key + "\t" + record.token;
      }
      case 3:
         // The byte is masked to 0..255 before formatting, so (byte)-1 gives ff and 10 gives 0a.
         return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte)o).byteValue() & 0xff)}, 1));
      case 4: {
         String text = (String)o;
         text.getClass();
         String normalized = StringUtils.normalize(text);
         // Only the first character of the normalized text is uppercased; an empty result stays
         // empty, and the HostEntry keeps the original text beside the label.
         String label = normalized.length() > 0 ? Character.toUpperCase(normalized.charAt(0)) + normalized.substring(1) : normalized;
         return new HostEntry(label, text, true);
      }
      case 5: {
         String text = (String)o;
         Object key = VpnScreensKt.LOCAL_KEY;
         return unit;
      }
      // Cases 6 to 15 only check the argument is non-null through getClass() and return Unit.
      case 6:
         ((Announcement)o).getClass();
         return unit;
      case 7:
         ((Announcement)o).getClass();
         return unit;
      case 8:
         ((Announcement)o).getClass();
         return unit;
      case 9:
         ((ReadyState)o).getClass();
         return unit;
      case 10:
         ((String)o).getClass();
         return unit;
      case 11:
         ((LoadedState)o).getClass();
         return unit;
      case 12:
         ((String)o).getClass();
         return unit;
      case 13:
         ((LoadedState)o).getClass();
         return unit;
      case 14:
         ((BypassMode)o).getClass();
         return unit;
      case 15:
         ((ServerMode)o).getClass();
         return unit;
      case 16: {
         JsonBuilder options = (JsonBuilder)o;
         options.getClass();
         // Lets decoding skip JSON keys the target type does not declare; cases 18 and 21 do the
         // same.
         options.setIgnoreUnknownKeys(true);
         return unit;
      }
      case 17: {
         FormField field = (FormField)o;
         field.getClass();
         String key = (String)field.key;
         Object value = field.value;
         // Null becomes the literal null, Booleans and Numbers are written bare, and anything else
         // is escaped and quoted; e.g. key a with value 3 gives "a":3, and with value x gives
         // "a":"x".
         String valueText = value == null ? "null"
               : !(value instanceof Boolean) && !(value instanceof Number) ? StringFormatter.join3("\"", MobileApiClient.escapeJsonText(value.toString()), "\"")
               : value.toString();
         return "\"" + MobileApiClient.escapeJsonText(key) + "\":" + valueText;
      }
      case 18: {
         JsonBuilder options = (JsonBuilder)o;
         options.getClass();
         options.setIgnoreUnknownKeys(true);
         return unit;
      }
      case 19: {
         JsonObject json = (JsonObject)o;
         json.getClass();
         // challenge_id and nonce are required before device_id is examined.
         String challengeId = MobileApiClient.requireString(json, "challenge_id");
         String nonce = MobileApiClient.requireString(json, "nonce");
         // device_id must exist, not be JSON null and parse as a long, whether it arrives as a
         // number or a numeric string; any other case reaches Errors.fail.
         JsonElement deviceIdElement = (JsonElement)json.get("device_id");
         if(deviceIdElement != null) {
            JsonPrimitive primitive = JsonElements.primitive(deviceIdElement);
            String deviceIdText;
            if(primitive instanceof JsonNull) {
               deviceIdText = null;
            } else {
               deviceIdText = primitive.getContent();
            }

            if(deviceIdText != null) {
               Long deviceId = NumberParsing.toLongOrNull(deviceIdText);
               if(deviceId != null) {
                  long deviceIdValue = deviceId;
                  String resourceHash = MobileApiClient.requireString(json, "resource_hash");
                  String keyId = MobileApiClient.requireString(json, "key_id");
                  String publicKey = MobileApiClient.requireString(json, "public_key_spki_b64");
                  String algorithm = MobileApiClient.requireString(json, "algorithm");
                  String canonical = MobileApiClient.requireString(json, "canonical");
                  int expiresIn = MobileApiClient.requireExpiresIn(json);
                  return new DeviceChallenge(challengeId, nonce, deviceIdValue, resourceHash, keyId, publicKey, algorithm, canonical, expiresIn);
               }
            }
         }

         Errors.fail("missing device_id");
         return result;
      }
      case 20: {
         JsonObject json = (JsonObject)o;
         json.getClass();
         JsonElement okElement = (JsonElement)json.get("ok");
         // A missing ok key falls back to defaultOk, which is false, so only an explicit true
         // succeeds.
         if(okElement != null ? KtHelpers.areEqual(JsonElements.booleanOrNull(JsonElements.primitive(okElement)), Boolean.TRUE) : defaultOk) {
            String subscriptionUrl = MobileApiClient.requireString(json, "subscription_url");
            // The URL is registered with Secrets before the link object is built.
            Secrets.registerSecret(subscriptionUrl);
            int expiresIn = MobileApiClient.requireExpiresIn(json);
            result = new SubscriptionLink(subscriptionUrl, expiresIn);
         } else {
            Errors.fail("Check failed.");
         }

         return result;
      }
      case 21: {
         JsonBuilder options = (JsonBuilder)o;
         options.getClass();
         options.setIgnoreUnknownKeys(true);
         return unit;
      }
      default: {
         // Kind 0, kinds 22 to 28 and the rest are in MultiCaseFunctionLibraryParts.
         throw new IllegalStateException("MultiCaseFunction kind " + kind);
      }
      }
   }
}
