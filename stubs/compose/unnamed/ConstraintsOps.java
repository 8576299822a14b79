package unnamed;

/** Compose's Constraints getters on the packed value: bounded flags and the min/max sizes. */
public final class ConstraintsOps {
    private ConstraintsOps() {
    }

    public static boolean hasBoundedWidth(long constraints) {
        return false;
    }

    public static boolean hasBoundedHeight(long constraints) {
        return false;
    }

    public static int minWidth(long constraints) {
        return 0;
    }

    public static int maxWidth(long constraints) {
        return 0;
    }

    public static int minHeight(long constraints) {
        return 0;
    }

    public static int maxHeight(long constraints) {
        return 0;
    }
}
