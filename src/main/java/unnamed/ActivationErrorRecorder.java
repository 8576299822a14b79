package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throw helpers of compiled Kotlin code: noWhenBranchMatched and report throw
 * kotlin.NoWhenBranchMatchedException (a `when` over a sealed or enum value met a value it does
 * not list); reportNullState throws the IllegalStateException of a required value that is null.
 */
public final class ActivationErrorRecorder {
    private ActivationErrorRecorder() {
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void report() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportNullState() {
        throw new IllegalStateException("Required value was null.");
    }
}
