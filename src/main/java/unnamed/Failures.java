package unnamed;

/**
 * Kotlin's outlined failures under a shortened holder: illegalArgument is require's failure
 * (IllegalArgumentException with the message), noWhenBranchMatched an exhaustive when that matched
 * nothing (kotlin.NoWhenBranchMatchedException).
 */
public final class Failures {
    private Failures() {
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
