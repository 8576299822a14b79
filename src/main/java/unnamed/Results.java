package unnamed;

/**
 * kotlin.Result helpers under another name: exceptionOf is exceptionOrNull, throwOnFailure is
 * kotlin.ResultKt.throwOnFailure.
 */
public final class Results {
    private Results() {
    }

    public static Throwable exceptionOf(Object result) {
        return FailureResult.exceptionOf(result);
    }

    public static void throwOnFailure(Object result) {
        FailureResult.throwOnFailure(result);
    }
}
