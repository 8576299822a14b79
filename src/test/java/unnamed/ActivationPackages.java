package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.Signature;
import java.time.Instant;

import org.json.JSONObject;

/**
 * Test packages in the envelope form ActivationVerifier reads, signed with a test Ed25519 key (never
 * the key the app trusts): for the given request, key hashes and expiry. The encrypted part is
 * filler, since each refusal under test comes before decryption.
 */
public final class ActivationPackages {
    private ActivationPackages() {
    }

    public static KeyPair testSigningKey() throws Exception {
        return KeyPairGenerator.getInstance("Ed25519").generateKeyPair();
    }

    public static String envelope(PrivateKey signer, String requestId, String signingKeyHash, String encryptionKeyHash, Instant expiresAt)
            throws Exception {
        JSONObject envelope = new JSONObject();
        envelope.put("version", 1);
        envelope.put("key_algorithm", "RSA-OAEP-256-MGF1-SHA1");
        envelope.put("content_algorithm", "A256GCM");
        envelope.put("package_id", "pkg_test_1");
        envelope.put("request_id", requestId);
        envelope.put("install_signing_key_sha256", signingKeyHash);
        envelope.put("install_encryption_key_sha256", encryptionKeyHash);
        envelope.put("expires_at", expiresAt.toString());
        envelope.put("wrapped_key", ActivationVerifier.encodeBase64Url(new byte[256]));
        envelope.put("nonce", ActivationVerifier.encodeBase64Url(new byte[12]));
        envelope.put("ciphertext", ActivationVerifier.encodeBase64Url(new byte[48]));
        Signature signature = Signature.getInstance("Ed25519");
        signature.initSign(signer);
        signature.update(ActivationVerifier.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        envelope.put("signature", ActivationVerifier.encodeBase64Url(signature.sign()));
        envelope.put("signature_algorithm", "Ed25519");
        return ActivationVerifier.encodeBase64Url(envelope.toString().getBytes(StandardCharsets.UTF_8));
    }
}
