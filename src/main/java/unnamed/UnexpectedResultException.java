package unnamed;

/**
 * Thrown when a step returns a result its caller has no branch for (kotlin's
 * NoWhenBranchMatchedException in the compiled code).
 */
public final class UnexpectedResultException extends IllegalStateException {
    public UnexpectedResultException() {
        super("unexpected result");
    }
}
