package unnamed;

/**
 * kotlin.Result.Failure under a second name: the same as FailureResult.
 */
public final class Failure3 extends FailureResult {
    public Failure3(Throwable exception) {
        super(exception);
    }
}
