package unnamed;

/**
 * kotlin.ResultKt under another name: throwOnFailure and throwIfFailure are throwOnFailure.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        FailureResult.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        FailureResult.throwOnFailure(result);
    }
}
