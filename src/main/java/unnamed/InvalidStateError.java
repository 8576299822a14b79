package unnamed;

/**
 * The error of a state the code can't be in (Kotlin's `when` over a sealed type that met none of
 * its cases): the candidate connect throws it for a lease of no known kind.
 */
public final class InvalidStateError extends IllegalStateException {
    public final int kind;

    public InvalidStateError(int kind) {
        super("unexpected lease kind");
        this.kind = kind;
    }
}
