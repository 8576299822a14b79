/*
 * Keeps one signing key pair per alias in the Android keystore and creates it lazily.
 * getPublicKeyInfo and signData each open the keystore, generate the pair when the alias has no
 * usable entry, and then read back the public or private key. Both outputs are unpadded URL-safe
 * Base64, so they can be placed in URLs or JSON without escaping.
 */
package unnamed;

import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;

/**
 * The device-proof key: an ECDSA P-256 pair in AndroidKeyStore under the fixed alias
 * bravarix_device_proof_p256_v1 (made on first use), its public key as b64url SPKI with the hex
 * SHA-256 fingerprint (getPublicKeyInfo), and signatures with it (signData: SHA256withECDSA, DER,
 * b64url). The roles of other libraries that R8 merged into this class (a span matcher and a cursor
 * callback, kind 3's toString) are in DeviceProofKeyLibraryParts. The no-argument form uses kind 0
 * and the fixed device-proof alias.
 */
public final class DeviceProofKey {
    public final int kind;
    public final String alias;

    /**
     * Any alias may be passed here. generateKeyPair, getPublicKeyInfo and signData all use it, so
     * different aliases address separate keystore entries.
     */
    public DeviceProofKey(String alias, int kind) {
        this.kind = kind;
        this.alias = alias;
    }

    public DeviceProofKey() {
        this.kind = 0;
        this.alias = "bravarix_device_proof_p256_v1";
    }

    public KeyPair generateKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", "AndroidKeyStore");
        // Purpose 12 combines KeyProperties.PURPOSE_SIGN (4) and PURPOSE_VERIFY (8). The key is
        // bound to the P-256 curve and the SHA-256 digest and needs no user authentication, so
        // signing never waits on a lock-screen prompt.
        generator.initialize(new KeyGenParameterSpec.Builder(this.alias, 12).setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1")).setDigests(new String[]{"SHA-256"}).setUserAuthenticationRequired(false).build());
        return generator.generateKeyPair();
    }

    public PublicKeyInfo getPublicKeyInfo() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        // The AndroidKeyStore must be loaded before any lookup, and it takes no stream or
        // password.
        keyStore.load(null);
        Certificate certificate = keyStore.getCertificate(this.alias);
        Key publicKey;
        byte[] encoded;
        // A missing certificate, a missing public key or a missing encoding each fall back to
        // generating a new pair and using its freshly encoded public key.
        if (certificate == null || (publicKey = certificate.getPublicKey()) == null
                || (encoded = publicKey.getEncoded()) == null) {
            encoded = this.generateKeyPair().getPublic().getEncoded();
        }
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // The digest covers the encoded public key, the same bytes that are Base64 encoded below,
        // so the 32-byte hash becomes a 64-character hex fingerprint.
        byte[] hash = digest.digest(encoded);
        // Lowercase hex of the public key's SHA-256 digest
        StringBuilder builder = new StringBuilder();
        builder.append("");
        int count = 0;
        for (byte b : hash) {
            if (++count > 1) {
                builder.append("");
            }
            // %02x formats a negative byte by its unsigned bit pattern, so every byte yields
            // exactly two digits, for example -1 becomes ff.
            builder.append(String.format("%02x", b));
        }
        builder.append("");
        String fingerprint = builder.toString();
        String encodedKey = Base64.getUrlEncoder().withoutPadding().encodeToString(encoded);
        return new PublicKeyInfo(fingerprint, encodedKey);
    }

    public String signData(byte[] data) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException, UnrecoverableKeyException, CertificateException {
        String s;
        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // An absent alias is created first so that the getKey call below can find a private key.
        if(!keyStore.containsAlias(this.alias)) {
            this.generateKeyPair();
        }
        KeyStore keyStore1 = KeyStore.getInstance("AndroidKeyStore");
        keyStore1.load(null);
        // Entries in the AndroidKeyStore are read with a null password. A null result means there
        // is no key under this alias.
        Key key = keyStore1.getKey(this.alias, null);
        if(key != null) {
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initSign(((PrivateKey)key));
            signature.update(data);
            // The ECDSA signature is DER-encoded and its length varies from signature to
            // signature, so the length of the Base64 text varies too.
            byte[] signature1 = signature.sign();
            s = Base64.getUrlEncoder().withoutPadding().encodeToString(signature1);
        }
        else {
            Errors.fail("Device proof key is unavailable");
            s = null;
        }
        return s;
    }

}
