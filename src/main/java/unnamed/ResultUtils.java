/*
 * Both methods delegate to FailureResult.exceptionOf, so for the same result they return the same
 * Throwable as each other.
 */
package unnamed;

/**
 * kotlin.Result.exceptionOrNull under another name (exceptionOrNull and extractError).
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return FailureResult.exceptionOf(result);
    }

    public static Throwable extractError(Object result) {
        return FailureResult.exceptionOf(result);
    }
}
