package unnamed;

/**
 * kotlin.Result under its shortened name: a is exceptionOrNull.
 */
public final class ks1 {
    private ks1() {
    }

    public static Throwable a(Object result) {
        return FailureResult.exceptionOf(result);
    }
}
