/*
 * Builds and stores a signed offline activation request and reads or spends the activation package
 * staged for it. createActivationRequest gets or creates a keystore EC signing key and an
 * encryption key pair, assembles a ten-field payload and signs its JSON form. It then saves the
 * request and both key hashes in the preference store and clears any pending package.
 * storedRequest rebuilds that request from the store, pendingPackage returns a staged package
 * until its expiry, and markPackageUsed moves a spent package id into the used slot. These methods
 * share state through the PreferenceStore keys.
 */
package unnamed;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.text.Charsets;

import org.json.JSONObject;

public final class OfflineActivation {
    public final PreferenceStore storage;
    public final EngineConfig keyStore;
    public final String signingKeyText;

    public OfflineActivation(PreferenceStore preferenceStore) {
        // EngineConfig(22) is the source for loading the signing key and for getting the
        // encryption key pair.
        EngineConfig config = new EngineConfig(22);

        preferenceStore.getClass();
        this.storage = preferenceStore;
        this.keyStore = config;
        this.signingKeyText = "MCowBQYDK2VwAyEA5G4bUFAu2Bm3ozMaib0XqUPVU1R9B6_BJzKSeup4_rg";
    }

    public final ActivationRequest createActivationRequest(String installId, String deviceFingerprint) {
        try {
            byte[] buffer;
            EngineConfig config = this.keyStore;

            // The signing key is reused under a fixed alias and generated only when loading finds
            // none, so successive requests carry the same signing public key.
            KeyPair keyPair = config.loadKeyPair("bravarix_offline_activation_signing_v1");
            if (keyPair == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
                // Creates a P-256 key with purposes 12 (sign 4 plus verify 8) and SHA-256 digests;
                // no user authentication is required, so signing needs no unlock.
                generator.initialize(new KeyGenParameterSpec.Builder("bravarix_offline_activation_signing_v1", 12).setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1")).setDigests("SHA-256").setUserAuthenticationRequired(false).build());
                keyPair = generator.generateKeyPair();
                keyPair.getClass();
            }
            KeyPair encryptionKeyPair = config.getOrCreateActivationKeyPair();

            // 24 random bytes encode to 32 base64url characters, with or without padding; the
            // 16-byte nonce is drawn separately.
            buffer = new byte[24];
            new SecureRandom().nextBytes(buffer);
            String requestId = ActivationVerifier.encodeBase64Url(buffer);

            buffer = new byte[16];
            new SecureRandom().nextBytes(buffer);
            String clientNonce = ActivationVerifier.encodeBase64Url(buffer);

            buffer = keyPair.getPublic().getEncoded();
            buffer.getClass();
            String signingKey = ActivationVerifier.encodeBase64Url(buffer);
            buffer = encryptionKeyPair.getPublic().getEncoded();
            buffer.getClass();
            String encryptionKey = ActivationVerifier.encodeBase64Url(buffer);

            String[] nameParts = new String[2];
            String value = Build.MANUFACTURER;
            nameParts[0] = StringFormatter.format(value, value);
            value = Build.MODEL;
            nameParts[1] = StringFormatter.format(value, value);

            Iterable<String> names = ArraysKt.asList(nameParts);
            ArrayList<String> nonBlank = new ArrayList<>();

            // Manufacturer comes before model and blank parts are skipped; the survivors are
            // joined with a space, Android is used when none remain, and truncate limits the
            // result to 64.
            for (String next : names) {
                String part = next;

                if (!StringUtils.isBlank(part)) {
                    nonBlank.add(next);
                }
            }
            Set<String> seen = new HashSet<>();
            ArrayList distinct = new ArrayList<>();

            // drops names that repeat regardless of case
            for (String part : nonBlank) {
                String lower = part.toLowerCase(Locale.ROOT);
                lower.getClass();
                if (seen.add(lower)) {
                    distinct.add(part);

                }
            }
            value = CollectionsKt.joinToString(distinct, " ", null, null, null, 62);
            if (StringUtils.isBlank(value)) {
                value = "Android";
            }

            // The LinkedHashMap below keeps this array order, so toJson sees the ten fields in a
            // fixed order.
            FormField[] pairs = new FormField[10];
            pairs[0] = new FormField("version", 1);
            pairs[1] = new FormField("request_id", requestId);
            pairs[2] = new FormField("install_id", installId);
            pairs[3] = new FormField("device_fingerprint", deviceFingerprint);
            pairs[4] = new FormField("signing_public_key", signingKey);
            pairs[5] = new FormField("encryption_public_key", encryptionKey);
            pairs[6] = new FormField("client_nonce", clientNonce);
            value = StringUtils.truncate(value, 64);
            FormField pair = new FormField("device_name", value);
            pairs[7] = pair;
            FormField pair2 = new FormField("platform_type", "android");
            pairs[8] = pair2;
            value = StringUtils.truncate("0.2.0-guardian.183", 32);
            pair = new FormField("app_version", value);
            pairs[9] = pair;

            Map payload = new LinkedHashMap(CollectionCapacity.mapCapacity(10));
            CollectionCapacity.putAll(payload, pairs);


            Signature signer = Signature.getInstance("SHA256withECDSA");
            signer.initSign(keyPair.getPrivate());

            // The signature covers the UTF-8 bytes of ActivationVerifier.toJson of the ten fields,
            // not the JSONObject string built below and stored.
            byte[] bytes = ActivationVerifier.toJson(payload).getBytes(Charsets.UTF_8);
            bytes.getClass();
            signer.update(bytes);


            JSONObject json = new JSONObject();

            for (Map.Entry entry : (Set<Map.Entry>) payload.entrySet()) {
                String key = (String) entry.getKey();

                Object entryValue = entry.getValue();

                // A null argument such as installId is kept as JSON null, since JSONObject.put
                // with a null value removes the key instead.
                if (entryValue == null) {
                    entryValue = JSONObject.NULL;
                }
                json.put(key, entryValue);
            }

            Set<String> set = ActivationVerifier.requiredFields;
            buffer = signer.sign();
            buffer.getClass();
            json.put("signature", ActivationVerifier.encodeBase64Url(buffer));

            String requestJson = json.toString();
            requestJson.getClass();

            // Saving a new request clears the four pending-package keys, so pendingPackage no
            // longer returns a package staged for an earlier request; each key hash is sha256Hex
            // of the encoded public key.
            PreferenceStore store = this.storage;
            store.putString("offline_activation_request_id", requestId);
            store.putString("offline_activation_request_json", requestJson);
            store.putString("offline_activation_client_nonce", clientNonce);
            buffer = keyPair.getPublic().getEncoded();
            buffer.getClass();
            store.putString("offline_activation_signing_key_hash", ActivationVerifier.sha256Hex(buffer));
            buffer = encryptionKeyPair.getPublic().getEncoded();
            buffer.getClass();
            store.putString("offline_activation_encryption_key_hash", ActivationVerifier.sha256Hex(buffer));
            store.remove("offline_activation_pending_package_id");
            store.remove("offline_activation_pending_expires_at");
            store.remove("offline_activation_pending_capability");
            store.remove("offline_activation_pending_olcrtc_uri");


            // The short code is requestId passed through truncate(…, 10) and upper-cased, the same
            // derivation that storedRequest uses.
            return new ActivationRequest(requestId, Objects.requireNonNull(StringUtils.truncate(requestId, 10).toUpperCase(Locale.ROOT)), requestJson);
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * The request this device made last, as createActivationRequest returned it (same short code),
     * rebuilt from the stored id and JSON; null when none was made or either is blank.
     */
    public final ActivationRequest storedRequest() {
        String requestId = this.storage.getString("offline_activation_request_id");
        String requestJson = this.storage.getString("offline_activation_request_json");
        if (requestId == null || StringUtils.isBlank(requestId) || requestJson == null || StringUtils.isBlank(requestJson)) {
            return null;
        }
        return new ActivationRequest(requestId, StringUtils.truncate(requestId, 10).toUpperCase(Locale.ROOT), requestJson);
    }

    /**
     * The package MainActivityActionHandler (kind 12) staged under offline_activation_pending_*,
     * while its expiry (pending_expires_at) is still after now; null when none is staged, it is
     * unreadable or it has run out.
     */
    public final ActivationSuccess pendingPackage(Instant now) {
        String packageId = this.storage.getString("offline_activation_pending_package_id");
        String expiresAtText = this.storage.getString("offline_activation_pending_expires_at");
        // Only the package id and an expiry text are required; the capability and the olcRTC URI
        // are not read here.
        if (packageId == null || StringUtils.isBlank(packageId) || expiresAtText == null) {
            return null;
        }
        Instant expiresAt;
        try {
            expiresAt = Instant.parse(expiresAtText);
        } catch (RuntimeException unreadable) {
            return null;
        }
        // isAfter is strict, so an expiry exactly at now returns null.
        return expiresAt.isAfter(now) ? new ActivationSuccess(packageId, expiresAt) : null;
    }

    /**
     * Called where the staged package is spent (the onboarding that started an account over its
     * olcRTC profile): its id becomes offline_activation_used_package_id, the id that
     * MainActivityActionHandler (kind 12) refuses to stage again ("already used"), and its one-time
     * capability and package id are cleared. The olcRTC URI and expiry stay for the bootstrap
     * fallbacks that read them. Nothing happens when no package is staged.
     */
    public static void markPackageUsed(PreferenceStore store) {
        String packageId = store.getString("offline_activation_pending_package_id");
        if (packageId == null || StringUtils.isBlank(packageId)) {
            return;
        }
        store.putString("offline_activation_used_package_id", packageId);
        store.remove("offline_activation_pending_package_id");
        store.remove("offline_activation_pending_capability");
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at runtime and the original throwable propagates
        // as is; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
