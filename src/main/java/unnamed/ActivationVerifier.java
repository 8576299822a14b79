/*
 * Checks and opens a signed, hybrid-encrypted activation package. verifyActivation
 * base64url-decodes and parses the JSON envelope and checks its version and algorithm names. It
 * verifies an Ed25519 signature over a canonical serialization, then matches identifiers and the
 * expiry window. It unwraps an AES key with RSA-OAEP, decrypts the AES-GCM ciphertext, and
 * cross-checks the decrypted payload before building an ActivationResult. toJson and quoteJson
 * produce the key-sorted JSON that both the signature and the GCM associated data are computed
 * over, so their exact byte output must stay stable; each rejection is reported through Errors and
 * followed by a null return.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.MGF1ParameterSpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ActivationVerifier {
    /**
     * Envelope keys left out of the GCM associated data; any other key, signature and
     * signature_algorithm included, ends up in the authenticated bytes.
     */
    public static final Set requiredFields = SetFactory.setOf(new String[]{
            "key_algorithm",
            "content_algorithm",
            "wrapped_key",
            "nonce",
            "ciphertext"});

    /**
     * Expected identifiers and hashes are compared as exact, case-sensitive strings, and the
     * expiry window is measured against the caller's now rather than the system clock. A required
     * field that is absent makes getString throw JSONException instead of going through Errors.
     */
    public static ActivationResult verifyActivation(String envelope, PrivateKey privateKey, PublicKey signingPublicKey, String installSigningKeySha256, String installEncryptionKeySha256, String requestId, String clientNonce, Instant now) throws
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        JSONObject betterEnvelope;
        // The size limit applies to the decoded bytes: 16384 bytes is 21846 unpadded base64url
        // characters. Invalid base64url throws IllegalArgumentException before any check runs.
        byte[] decodedEnvelopeHolder = decodeBase64Url(envelope);
        if (decodedEnvelopeHolder.length > 16384) {
            Errors.fail("activation_package_too_large");
            return null;
        }
        String betterEnvelopeDecodedString = new String(decodedEnvelopeHolder, StandardCharsets.UTF_8);
        // optInt falls back to 0, so an envelope with no version is rejected here instead of
        // throwing.
        if ((betterEnvelope = new JSONObject(betterEnvelopeDecodedString)).optInt("version", 0) != 1) {
            Errors.fail("unsupported_activation_version");
            return null;
        }
        // optString returns an empty string for a missing key, so an absent algorithm name fails
        // these exact, case-sensitive comparisons instead of throwing.
        if (!(betterEnvelope.optString("signature_algorithm").equals("Ed25519"))) {
            Errors.fail("unsupported_signature");
            return null;
        }
        if (!(betterEnvelope.optString("key_algorithm").equals("RSA-OAEP-256-MGF1-SHA1"))) {
            Errors.fail("unsupported_key_algorithm");
            return null;
        }
        if (!(betterEnvelope.optString("content_algorithm").equals("A256GCM"))) {
            Errors.fail("unsupported_content_algorithm");
            return null;
        }
        // Reparsing the serialized envelope gives an independent copy, so removing the signature
        // fields leaves betterEnvelope intact for the associated data and the later field reads.
        JSONObject typedEnvelope = new JSONObject(betterEnvelope.toString());
        typedEnvelope.remove("signature");
        typedEnvelope.remove("signature_algorithm");
        Signature verificationSignature = Signature.getInstance("Ed25519");
        verificationSignature.initVerify(signingPublicKey);
        // The signed bytes are toJson's sorted, whitespace-free form, not the received text; for
        // example, a received {"b":1,"a":2} is verified as {"a":2,"b":1}.
        String signedMaterial = ActivationVerifier.toJson(typedEnvelope);
        byte[] signedMaterialBytes = signedMaterial.getBytes(StandardCharsets.UTF_8);
        verificationSignature.update(signedMaterialBytes);
        String betterEnvelopeSignatureString = betterEnvelope.getString("signature");
        byte[] betterEnvelopeDecodedSignature = ActivationVerifier.decodeBase64Url(betterEnvelopeSignatureString);
        // Field values are compared only after this point, once the envelope's contents are
        // covered by the signature.
        boolean signatureVerified = verificationSignature.verify(betterEnvelopeDecodedSignature);
        if (!signatureVerified) {
            Errors.fail("activation_signature_invalid");
            return null;
        }
        if (!(betterEnvelope.getString("request_id").equals(requestId))) {
            Errors.fail("activation_request_mismatch");
            return null;
        }
        if (!(betterEnvelope.getString("install_signing_key_sha256").equals(installSigningKeySha256))) {
            Errors.fail("activation_signing_key_mismatch");
            return null;
        }
        if (!(betterEnvelope.getString("install_encryption_key_sha256").equals(installEncryptionKeySha256))) {
            Errors.fail("activation_encryption_key_mismatch");
            return null;
        }
        // Instant.parse throws DateTimeParseException on text it cannot read.
        String betterEnvelopeExpiresAtString = betterEnvelope.getString("expires_at");
        Instant expiresAtInstant = Instant.parse(betterEnvelopeExpiresAtString);
        boolean expiresAtInTime = expiresAtInstant.isAfter(now);
        boolean handled = false;
        // The window is open at both ends: expiry must be after now and before now plus 172800
        // seconds (48 hours). For example, now plus 47 hours passes, while exactly now or exactly
        // now plus 48 hours fails.
        if (!expiresAtInTime) {
            Errors.fail("activation_expired");
            return null;
        }
        Instant twoDaysFromNow = now.plusSeconds(172800L);
        boolean expiresAtInTime2 = expiresAtInstant.isBefore(twoDaysFromNow);
        if (!expiresAtInTime2) {
            Errors.fail("activation_expiry_invalid");
            return null;
        }
        // start to decrypt
        Cipher rsaCipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        // The spec pins SHA-256 for OAEP and SHA-1 for MGF1, matching the RSA-OAEP-256-MGF1-SHA1
        // name checked earlier, so provider defaults cannot choose the MGF1 digest.
        rsaCipher.init(Cipher.DECRYPT_MODE, privateKey, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT));
        String wrappedKey = betterEnvelope.getString("wrapped_key");
        byte[] wrappedKeyBytes = decodeBase64Url(wrappedKey);
        // doFinal throws BadPaddingException when the wrapped key was not encrypted for this
        // private key.
        byte[] decryptedKey = rsaCipher.doFinal(wrappedKeyBytes);
        // A256GCM needs a 256-bit key, which is exactly 32 bytes.
        if (decryptedKey.length != 32) {
            Errors.fail("activation_key_invalid");
            return null;
        }
        // authenticated data: every envelope field except the encryption fields
        JSONObject aad = new JSONObject();
        // The order returned by keys() does not matter, because toJson sorts keys before the
        // associated data is serialized.
        Iterator<String> envelopeKeys = betterEnvelope.keys();
        while (envelopeKeys.hasNext()) {
            String key0 = envelopeKeys.next();
            if (!(requiredFields.contains(key0))) {
                Object value0 = betterEnvelope.get(key0);
                aad.put(key0, value0);
            }
        }
        Cipher aesCipher = Cipher.getInstance("AES/GCM/NoPadding");
        SecretKeySpec decryptedKeySpec = new SecretKeySpec(decryptedKey, "AES");
        String nonceString = betterEnvelope.getString("nonce");
        byte[] decodedNonce = decodeBase64Url(nonceString);
        // The 128-bit tag length is fixed, and the decoded nonce is used as the GCM IV exactly as
        // received.
        aesCipher.init(Cipher.DECRYPT_MODE, decryptedKeySpec, new GCMParameterSpec(128, decodedNonce));
        String aadString = ActivationVerifier.toJson(aad);
        byte[] aadBytes = aadString.getBytes(StandardCharsets.UTF_8);
        // The associated data must be fed in before doFinal, so a change to any authenticated
        // envelope field makes the tag check fail.
        aesCipher.updateAAD(aadBytes);
        byte[] aesResult;
        try {
            String betterEnvelopeCiphertextString = betterEnvelope.getString("ciphertext");
            byte[] betterEnvelopeDecodedCiphertext = decodeBase64Url(betterEnvelopeCiphertextString);
            // A tag mismatch throws AEADBadTagException, which is a subclass of
            // BadPaddingException.
            aesResult = aesCipher.doFinal(betterEnvelopeDecodedCiphertext);
        } finally {
            // Running in finally clears the unwrapped key bytes whether decryption succeeds or
            // throws; decryptedKey holds only zeros after this line.
            Arrays.fill(decryptedKey, (byte) 0);
        }
        String aesDecodedResultString = new String(aesResult, StandardCharsets.UTF_8);
        JSONObject payload = new JSONObject(aesDecodedResultString);
        // The payload carries its own version, which is checked with the same fallback of 0 as the
        // envelope's.
        if (payload.optInt("version", 0) != 1) {
            Errors.fail("activation_payload_version_invalid");
            return null;
        }
        // The payload must agree with the signed envelope on package_id and expires_at, and with
        // the caller on request_id, client_nonce and both key hashes; client_nonce is checked only
        // here, inside the encrypted part.
        if (!(payload.getString("package_id").equals(betterEnvelope.getString("package_id")))) {
            Errors.fail("activation_package_mismatch");
            return null;
        }
        if (!(payload.getString("request_id").equals(requestId))) {
            Errors.fail("activation_request_mismatch");
            return null;
        }
        if (!(payload.getString("client_nonce").equals(clientNonce))) {
            Errors.fail("activation_nonce_mismatch");
            return null;
        }
        if (!(payload.getString("expires_at").equals(betterEnvelope.getString("expires_at")))) {
            Errors.fail("activation_expiry_mismatch");
            return null;
        }
        if (!(payload.getString("install_signing_key_sha256").equals(installSigningKeySha256))) {
            Errors.fail("activation_signing_key_mismatch");
            return null;
        }
        if (!(payload.getString("install_encryption_key_sha256").equals(installEncryptionKeySha256))) {
            Errors.fail("activation_encryption_key_mismatch");
            return null;
        }
        // handled becomes true only when StringUtils.isBlank reports a non-blank capability. A
        // blank value goes through Errors.reject rather than Errors.fail, while a missing key
        // throws from getString.
        String bootstrapCapability = payload.getString("bootstrap_capability");
        boolean bootstrapBlank = StringUtils.isBlank(bootstrapCapability);
        if (!bootstrapBlank) {
            handled = true;
        }
        if (!handled) {
            Errors.reject("activation_capability_missing");
            return null;
        }
        String olcrtcImportUri = payload.getString("olcrtc_import_uri");
        boolean startsWith = olcrtcImportUri.regionMatches(true, 0, "olcrtc://", 0, "olcrtc://".length());
        if (!startsWith) {
            Errors.fail("activation_profile_invalid");
            return null;
        }
        // The package id comes from the payload, which has just been shown to equal the
        // envelope's, and the expiry is the envelope instant parsed earlier.
        return new ActivationResult(payload.getString("package_id"), requestId, expiresAtInstant, bootstrapCapability, olcrtcImportUri);
    }

    public static String quoteJson(String str) {
        int len = str.length();
        StringBuilder sb = new StringBuilder(len + 2);
        sb.append('\"');
        for (int i = 0; i < str.length(); i += 1) {
            char charAt = str.charAt(i);
            if (charAt == '\f') {
                sb.append("\\f");
            } else if (charAt == '\r') {
                sb.append("\\r");
            } else if (charAt == '\"') {
                sb.append("\\\"");
            } else if (charAt != '\\') {
                switch (charAt) {
                    case '\b':
                        sb.append("\\b");
                        break;
                    case '\t':
                        sb.append("\\t");
                        break;
                    case '\n':
                        sb.append("\\n");
                        break;
                    default:
                        if (charAt < ' ') {
                            String unicodeEscapeSequence = String.format("\\u%04x", Integer.valueOf(charAt));
                            sb.append(unicodeEscapeSequence);
                            break;
                        } else {
                            sb.append(charAt);
                            break;
                        }
                }
            } else {
                sb.append("\\\\");
            }
        }
        String output = sb.append('\"').toString();
        return output;
    }

    /**
     * JSONObject.NULL is written as null just like a Java null, the output has no whitespace, and
     * nested values are serialized by recursion; for example, a JSONObject holding b=[true,null]
     * and a="x" becomes {"a":"x","b":[true,null]}.
     */
    public static String toJson(Object obj) {
        // null -> null
        // JSONObject or Map -> JSON object with sorted keys
        // JSONArray or Iterable -> JSON array
        // Boolean or Number -> its string form
        // anything else -> quoted string

        Object jsonInstance = obj;
        if (jsonInstance != null && !jsonInstance.equals(JSONObject.NULL)) {
            if (jsonInstance instanceof JSONObject) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("{");
                ArrayList<String> keyArray = new ArrayList<String>();
                Iterator<String> nonNullKeys = ((JSONObject) jsonInstance).keys();
                while (nonNullKeys.hasNext()) {
                    keyArray.add(nonNullKeys.next());
                }
                // A null comparator means String natural order, which compares UTF-16 code units,
                // so "Z" sorts before "a".
                keyArray.sort(null);
                boolean isFirstKey = true;
                for (String key : keyArray) {
                    boolean notFirstKey = !isFirstKey;
                    if (notFirstKey) {
                        stringBuilder.append(",");
                    }
                    isFirstKey = false;
                    String escapedKey = quoteJson(key);
                    stringBuilder.append(escapedKey);
                    stringBuilder.append(":");
                    Object value = ((JSONObject) jsonInstance).opt(key);
                    Object typedValue = value;
                    String resultString = toJson(typedValue);
                    stringBuilder.append(resultString);
                }
                stringBuilder.append("}");
                String resultNextString = stringBuilder.toString();
                return resultNextString;
            } else if (jsonInstance instanceof Map) {
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("{");
                Comparator comparator = new Comparator() {
                    @Override
                    public final int compare(Object left, Object right) {
                        Map.Entry entry0 = (Map.Entry) left;
                        Map.Entry entry1 = (Map.Entry) right;
                        // Map keys must be Strings; any other key type throws ClassCastException
                        // here or at the cast below.
                        String first = (String) entry0.getKey();
                        String second = (String) entry1.getKey();
                        int result = first.compareTo(second);
                        return result;
                    }
                };
                List<Map.Entry> sortedEntries = new ArrayList<Map.Entry>(((Map) jsonInstance).entrySet());
                sortedEntries.sort(comparator);

                boolean isFirstIteration = true;
                for (Map.Entry element : sortedEntries) {
                    boolean notFirstIteration = !isFirstIteration;
                    if (notFirstIteration) {
                        stringBuilder2.append(",");
                    }
                    isFirstIteration = false;
                    StringBuilder stringBuilder4 = stringBuilder2;
                    Object keyObject = element.getKey();
                    String keyString = (String) keyObject;
                    String unicodeStringedKey = quoteJson(keyString);
                    stringBuilder4.append(unicodeStringedKey);
                    stringBuilder4.append(":");
                    Object valueObject = element.getValue();
                    Object valueObjUnwrapOp = valueObject;
                    String resultString = toJson(valueObjUnwrapOp);
                    stringBuilder4.append(resultString);
                }
                stringBuilder2.append("}");
                String resultNextString = stringBuilder2.toString();
                return resultNextString;
            } else if (jsonInstance instanceof JSONArray) {
                StringBuilder stringBuilder3 = new StringBuilder();
                stringBuilder3.append("[");
                int length = ((JSONArray) jsonInstance).length();
                boolean isFirstKey = true;
                for (int key = 0; key < length; key += 1) {
                    boolean notFirstKey = !isFirstKey;
                    if (notFirstKey) {
                        stringBuilder3.append(",");
                    }
                    isFirstKey = false;
                    StringBuilder stringBuilder5 = stringBuilder3;
                    Object typedJSONObjUnwrapped = ((JSONArray) jsonInstance).opt(key);
                    String resultString = toJson(typedJSONObjUnwrapped);
                    stringBuilder5.append(resultString);
                }
                stringBuilder3.append("]");
                String resultNextString = stringBuilder3.toString();
                return resultNextString;
            } else if (jsonInstance instanceof Iterable) {
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append("[");
                Iterable rawIterable = (Iterable) jsonInstance;

                boolean isFirstKey = true;
                for (Object element : rawIterable) {
                    boolean notFirstNext = !isFirstKey;
                    if (notFirstNext) {
                        stringBuilder4.append(",");
                    }
                    isFirstKey = false;
                    StringBuilder stringBuilder6 = stringBuilder4;
                    String resultString = toJson(element);
                    stringBuilder6.append(resultString);
                }
                stringBuilder4.append("]");
                String resultNextString = stringBuilder4.toString();
                return resultNextString;
            } else if (jsonInstance instanceof Boolean || jsonInstance instanceof Number) {
                String resultString1 = jsonInstance.toString();
                return resultString1;
            }
            // Any other object, such as a String or an enum, is written as the quoted form of its
            // toString().
            String resultString1 = jsonInstance.toString();
            String resultNextString = quoteJson(resultString1);
            return resultNextString;
        }
        return "null";
    }

    /**
     * Uses the URL-safe alphabet without '=' padding, so 2 bytes become 3 characters and a 32-byte
     * value becomes 43.
     */
    public static String encodeBase64Url(byte[] data) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        byte[] input = data;
        String resultString = encoder.encodeToString(input);
        return resultString;
    }

    /**
     * The URL-safe decoder accepts input with or without '=' padding, and throws
     * IllegalArgumentException on '+', '/' or any other character outside its alphabet.
     */
    public static byte[] decodeBase64Url(String urlSafeInput) {
        Base64.Decoder decoder = Base64.getUrlDecoder();

        byte[] result = decoder.decode(urlSafeInput);
        return result;
    }

    /**
     * Produces two lowercase hex digits per digest byte, 64 characters in all; %02x prints a
     * negative byte in unsigned form, so -1 becomes ff.
     */
    public static String sha256Hex(byte[] data) throws IOException, NoSuchAlgorithmException {
        MessageDigest digestBlock = MessageDigest.getInstance("SHA-256");
        byte[] argumentsArray = digestBlock.digest(data);
        String argumentOne = "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(argumentOne);
        boolean isFirst = true;
        for (byte b : argumentsArray) {
            boolean isNotFirst = !isFirst;
            if (isNotFirst) {
                stringBuilder.append("");
            }
            isFirst = false;
            stringBuilder.append(String.format("%02x", Byte.valueOf(b)));
        }
        stringBuilder.append("");
        return stringBuilder.toString();
    }
}
