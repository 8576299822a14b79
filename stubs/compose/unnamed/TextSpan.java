package unnamed;

/** Compose's TextRange as a boxed value (packed) with its companion helpers format, isReversed, start, end. */
public final class TextSpan {
    public final long packed;

    public TextSpan(long packed) {
        this.packed = packed;
    }

    public static String format(long packed) {
        return null;
    }

    public static boolean isReversed(long packed) {
        return false;
    }

    public static int start(long packed) {
        return 0;
    }

    public static int end(long packed) {
        return 0;
    }

    /** TextRange.min and max (declared only). */
    public static int min(long packed) {
        return 0;
    }

    public static int max(long packed) {
        return 0;
    }
}
