package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Kotlin's throw helpers under a shortened name: h is error(message) (IllegalStateException), t
 * is require's failure (IllegalArgumentException), p throws IllegalArgumentException with the
 * message followed by the value, o is a when without a matching branch; u (what an infinite
 * transition calls under an InfiniteAnimationPolicy) is declared only.
 */
public final class gh {
    private gh() {
    }

    public static void h(String message) {
        throw new IllegalStateException(message);
    }

    public static void t(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void p(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    public static void o() {
        throw new NoWhenBranchMatchedException();
    }

    public static void u() {
    }
}
