package unnamed;

/**
 * kotlin.ResultKt under its shortened name: j is throwOnFailure.
 */
public final class ls1 {
    private ls1() {
    }

    public static void j(Object result) {
        FailureResult.throwOnFailure(result);
    }
}
