package unnamed;

/** apksig's ApkSigningBlockUtils.SupportedSignature: an algorithm and its signature bytes. */
public class SignedEntry {
    public final SignatureAlgorithm algorithm;
    public final byte[] signature;

    public SignedEntry(SignatureAlgorithm algorithm, byte[] signature) {
        this.algorithm = algorithm;
        this.signature = signature;
    }
}
