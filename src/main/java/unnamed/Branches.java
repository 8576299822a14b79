package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Kotlin's outlined throw of an exhaustive when without a matching branch: unreachable.
 */
public final class Branches {
    private Branches() {
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }
}
