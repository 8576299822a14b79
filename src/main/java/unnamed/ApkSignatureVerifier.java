package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.Channels;
import java.security.CodeSigner;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarInputStream;

/**
 * Checks the signature of a downloaded APK (UpdateManager.verifyDownloadedApk) and returns its
 * signer certificates. This checks the JAR (v1) signature: every entry outside META-INF must be
 * present in the signed manifest with matching digests (JarInputStream throws on a mismatch) and
 * be signed by the same signers. An APK signed only with the v2/v3 scheme has no such signature
 * and fails, so it is refused rather than trusted.
 */
public final class ApkSignatureVerifier {
    private ApkSignatureVerifier() {
    }

    /** What verify found: whether the signature holds, and the signers' certificates. */
    public static final class Verification {
        public final boolean isVerified;
        public final List<X509Certificate> certificates;

        public Verification(boolean isVerified, List<X509Certificate> certificates) {
            this.isVerified = isVerified;
            this.certificates = certificates;
        }

        public final boolean isVerified() {
            return this.isVerified;
        }

        public final List<X509Certificate> getCertificates() {
            return this.certificates;
        }
    }

    public static Verification verify(FileRange range) throws IOException {
        range.channel.position(range.offset);
        InputStream input = new BoundedInput(Channels.newInputStream(range.channel), range.length);
        List<X509Certificate> signers = null;
        Set<X509Certificate> signerSet = null;
        int signedEntries = 0;
        try (JarInputStream jar = new JarInputStream(input, true)) {
            if (jar.getManifest() == null) {
                return new Verification(false, new ArrayList<>());
            }
            byte[] buffer = new byte[8192];
            JarEntry entry;
            while ((entry = jar.getNextJarEntry()) != null) {
                // The entry must be read to its end before its signers are known.
                while (jar.read(buffer, 0, buffer.length) >= 0) {
                }
                String name = entry.getName();
                if (entry.isDirectory() || name.toUpperCase(Locale.ROOT).startsWith("META-INF/")) {
                    continue;
                }
                CodeSigner[] codeSigners = entry.getCodeSigners();
                if (codeSigners == null || codeSigners.length == 0) {
                    return new Verification(false, new ArrayList<>());
                }
                List<X509Certificate> entrySigners = new ArrayList<>();
                for (CodeSigner signer : codeSigners) {
                    List<? extends Certificate> path = signer.getSignerCertPath().getCertificates();
                    if (path.isEmpty() || !(path.get(0) instanceof X509Certificate)) {
                        return new Verification(false, new ArrayList<>());
                    }
                    entrySigners.add((X509Certificate) path.get(0));
                }
                // Every entry must carry the same signers as the first one.
                if (signers == null) {
                    signers = entrySigners;
                    signerSet = new HashSet<>(entrySigners);
                } else if (!signerSet.equals(new HashSet<>(entrySigners))) {
                    return new Verification(false, new ArrayList<>());
                }
                signedEntries++;
            }
        } catch (SecurityException e) {
            // A digest or signature that does not match.
            return new Verification(false, new ArrayList<>());
        }
        if (signedEntries == 0) {
            return new Verification(false, new ArrayList<>());
        }
        return new Verification(true, signers);
    }

    /** Reads at most limit bytes of the range and never closes the channel's file early. */
    private static final class BoundedInput extends InputStream {
        private final InputStream in;
        private long remaining;

        BoundedInput(InputStream in, long limit) {
            this.in = in;
            this.remaining = limit;
        }

        @Override
        public int read() throws IOException {
            if (this.remaining <= 0) {
                return -1;
            }
            int b = this.in.read();
            if (b >= 0) {
                this.remaining--;
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            if (this.remaining <= 0) {
                return -1;
            }
            int n = this.in.read(b, off, (int) Math.min(len, this.remaining));
            if (n > 0) {
                this.remaining -= n;
            }
            return n;
        }
    }
}
