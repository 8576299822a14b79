package unnamed;

/** Compose's Offset statics on the packed value: equal (equals-impl0) and toStringOffset (toString-impl). */
public final class OffsetUtils {
    private OffsetUtils() {
    }

    public static boolean equal(long first, long second) {
        return false;
    }

    public static String toStringOffset(long offset) {
        return null;
    }
}
