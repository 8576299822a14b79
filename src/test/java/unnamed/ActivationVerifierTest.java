/*
 * Checks that ActivationVerifier.verifyActivation refuses a package by throwing
 * IllegalStateException with a specific code for four cases: a signature from a key other than the
 * trusted one, a request id other than the caller's, an expiry equal to now, and an expiry 48
 * hours ahead. Packages come from ActivationPackages with the same key hashes the verifier is
 * given, so only the field under test differs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The verifier's refusals, each with its code. The key it checks signatures with is its parameter:
 * the app passes the embedded key (OfflineActivation.signingKeyText); here a test key lets a package
 * get past the signature to the binding and window checks.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationVerifierTest {
    /**
     * A fixed clock passed to the verifier, so the window checks never depend on when the test
     * runs; every expiry below is an offset from it.
     */
    private static final Instant NOW = Instant.parse("2026-03-01T00:00:00Z");
    /**
     * 64-character values shaped like SHA-256 hex digests. Envelopes and verifier get identical
     * ones, so the key-binding check passes and can't hide the refusal under test.
     */
    private static final String SIGNING_HASH = "a".repeat(64);
    private static final String ENCRYPTION_HASH = "b".repeat(64);

    @Test
    public void refusesForeignSignatureOtherRequestAndPackagesOutsideTheWindow() throws Exception {
        KeyPair testKey = ActivationPackages.testSigningKey();
        // A throwaway RSA private key: every refusal tested here happens before decryption, so it
        // never has to match the package.
        PrivateKey deviceKey = KeyPairGenerator.getInstance("RSA").generateKeyPair().getPrivate();
        PublicKey otherKey = ActivationPackages.testSigningKey().getPublic();

        String good = ActivationPackages.envelope(testKey.getPrivate(), "req_1", SIGNING_HASH, ENCRYPTION_HASH, NOW.plusSeconds(3600));
        // The same good package, signed with testKey. Against otherKey it fails the signature;
        // against testKey with req_2 it gets past the signature and fails the request binding,
        // which shows the signature is checked first.
        assertRefused("activation_signature_invalid", good, deviceKey, otherKey, "req_1");
        assertRefused("activation_request_mismatch", good, deviceKey, testKey.getPublic(), "req_2");
        // An expiry equal to NOW already counts as expired, while the good package's 3600 s ahead
        // falls inside the window.
        assertRefused("activation_expired", ActivationPackages.envelope(testKey.getPrivate(), "req_1", SIGNING_HASH, ENCRYPTION_HASH, NOW),
                deviceKey, testKey.getPublic(), "req_1");
        // 172800 s is 48 hours past NOW, beyond the accepted window, and yields its own code
        // rather than the expired one.
        assertRefused("activation_expiry_invalid",
                ActivationPackages.envelope(testKey.getPrivate(), "req_1", SIGNING_HASH, ENCRYPTION_HASH, NOW.plusSeconds(172800L)),
                deviceKey, testKey.getPublic(), "req_1");
    }

    /**
     * Fails if the call returns. Otherwise it compares the exception message with the expected
     * code; an exception of any other type propagates and fails the test as well.
     */
    private static void assertRefused(String code, String envelope, PrivateKey deviceKey, PublicKey trusted, String requestId) throws Exception {
        try {
            ActivationVerifier.verifyActivation(envelope, deviceKey, trusted, SIGNING_HASH, ENCRYPTION_HASH, requestId, "nonce", NOW);
            fail("accepted, expected " + code);
        } catch (IllegalStateException refused) {
            assertEquals(code, refused.getMessage());
        }
    }
}
