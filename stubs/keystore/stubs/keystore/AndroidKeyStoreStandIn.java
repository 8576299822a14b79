/*
 * Registers an in-memory provider named AndroidKeyStore whose KeyStore and EC/RSA
 * KeyPairGenerators share the static KEYS map, keyed by alias. install clears the map and replaces
 * any provider of that name, so it has to run before any key is generated.
 */
package stubs.keystore;

import android.security.keystore.KeyGenParameterSpec;
import java.security.InvalidAlgorithmParameterException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyPairGeneratorSpi;
import java.security.KeyStoreSpi;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for Android's "AndroidKeyStore" provider, which the platform installs in every app
 * process and Robolectric does not: a KeyStore of that name (load(null), getKey, getCertificate,
 * containsAlias) and EC/RSA KeyPairGenerators taking a KeyGenParameterSpec, which make the pair
 * with the JVM's own providers and keep it under the spec's alias, in memory. install() puts a
 * fresh, empty one in place.
 */
public final class AndroidKeyStoreStandIn extends Provider {
    /**
     * Unlike the platform store, the pairs are ordinary software keys held in this JVM map, and
     * they are lost on uninstall or on the next install.
     */
    private static final Map<String, KeyPair> KEYS = new HashMap<>();

    private AndroidKeyStoreStandIn() {
        super("AndroidKeyStore", "1.0", "AndroidKeyStore stand-in");
        putService(new Service(this, "KeyStore", "AndroidKeyStore", Store.class.getName(), null, null) {
            @Override
            public Object newInstance(Object parameter) {
                return new Store();
            }
        });
        for (String algorithm : new String[]{"EC", "RSA"}) {
            putService(new Service(this, "KeyPairGenerator", algorithm, Generator.class.getName(), null, null) {
                @Override
                public Object newInstance(Object parameter) {
                    return new Generator(algorithm);
                }
            });
        }
    }

    public static void install() {
        synchronized (KEYS) {
            KEYS.clear();
        }
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreStandIn());
    }

    public static void uninstall() {
        Security.removeProvider("AndroidKeyStore");
        synchronized (KEYS) {
            KEYS.clear();
        }
    }

    /** A certificate that only carries the public key, as getCertificate(alias).getPublicKey() needs. */
    static final class KeyCertificate extends Certificate {
        private final PublicKey key;

        KeyCertificate(PublicKey key) {
            super("X.509");
            this.key = key;
        }

        @Override
        public byte[] getEncoded() {
            // Returns the bare public-key encoding, not the DER certificate that a real X.509
            // certificate gives.
            return key.getEncoded();
        }

        /**
         * Accepts any key without checking a signature, where a real certificate's verify throws
         * on a mismatch.
         */
        @Override
        public void verify(PublicKey key) {
        }

        @Override
        public void verify(PublicKey key, String sigProvider) {
        }

        @Override
        public String toString() {
            return "KeyCertificate(" + key.getAlgorithm() + ")";
        }

        @Override
        public PublicKey getPublicKey() {
            return key;
        }
    }

    static final class Generator extends KeyPairGeneratorSpi {
        private final String algorithm;
        private KeyGenParameterSpec spec;

        Generator(String algorithm) {
            this.algorithm = algorithm;
        }

        @Override
        public void initialize(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("a KeyGenParameterSpec is required");
        }

        @Override
        public void initialize(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            if (!(params instanceof KeyGenParameterSpec)) {
                throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
            }
            this.spec = (KeyGenParameterSpec) params;
        }

        @Override
        public KeyPair generateKeyPair() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance(algorithm);
                if (spec.getAlgorithmParameterSpec() != null) {
                    generator.initialize(spec.getAlgorithmParameterSpec());
                } else if (spec.getKeySize() > 0) {
                    generator.initialize(spec.getKeySize());
                }
                KeyPair pair = generator.generateKeyPair();
                synchronized (KEYS) {
                    KEYS.put(spec.getKeystoreAlias(), pair);
                }
                return pair;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static final class Store extends KeyStoreSpi {
        private static KeyPair pair(String alias) {
            synchronized (KEYS) {
                return KEYS.get(alias);
            }
        }

        @Override
        public Key engineGetKey(String alias, char[] password) {
            KeyPair pair = pair(alias);
            return pair == null ? null : pair.getPrivate();
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            Certificate certificate = engineGetCertificate(alias);
            return certificate == null ? null : new Certificate[]{certificate};
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            KeyPair pair = pair(alias);
            return pair == null ? null : new KeyCertificate(pair.getPublic());
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return pair(alias) == null ? null : new Date(0L);
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            synchronized (KEYS) {
                KEYS.put(alias, new KeyPair(chain[0].getPublicKey(), (PrivateKey) key));
            }
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException();
        }

        @Override
        public void engineDeleteEntry(String alias) {
            synchronized (KEYS) {
                KEYS.remove(alias);
            }
        }

        @Override
        public Enumeration<String> engineAliases() {
            synchronized (KEYS) {
                return Collections.enumeration(new java.util.ArrayList<>(KEYS.keySet()));
            }
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return pair(alias) != null;
        }

        @Override
        public int engineSize() {
            synchronized (KEYS) {
                return KEYS.size();
            }
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return pair(alias) != null;
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(java.io.OutputStream stream, char[] password) {
        }

        @Override
        public void engineLoad(java.io.InputStream stream, char[] password) {
        }
    }
}
