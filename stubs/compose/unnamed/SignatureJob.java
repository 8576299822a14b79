package unnamed;

/** The value ScopedRunner makes once (SignatureJob(2)); it keeps the int it is given. */
public final class SignatureJob {
    public final int kind;

    public SignatureJob(int kind) {
        this.kind = kind;
    }
}
