package unnamed;

/**
 * Compose's TextRange under a shortened name, boxed (packedValue, which Kotlin callers read as a),
 * and its statics on the packed value: c and isCollapsed, e (max), f (min), b and sameRange
 * (equals), zero (TextRange.Zero).
 */
public final class za2 {
    public static final long zero = 0L;

    public final long packedValue;

    public za2(long packedValue) {
        this.packedValue = packedValue;
    }

    public long getA() {
        return packedValue;
    }

    public static boolean c(long range) {
        return false;
    }

    public static boolean isCollapsed(long range) {
        return false;
    }

    public static int e(long range) {
        return 0;
    }

    public static int f(long range) {
        return 0;
    }

    public static boolean b(long first, long second) {
        return false;
    }

    public static boolean sameRange(long range, Object other) {
        return false;
    }
}
