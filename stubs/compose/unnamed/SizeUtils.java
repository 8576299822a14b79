package unnamed;

/** Compose's Size statics on the packed value: equal (equals-impl0) and toStringSize (toString-impl). */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static boolean equal(long first, long second) {
        return false;
    }

    public static String toStringSize(long size) {
        return null;
    }

    public static boolean isEmpty(long size) {
        return false;
    }

    public static boolean areEqual(long first, long second) {
        return false;
    }
}
