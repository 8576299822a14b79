package unnamed;

/** Compose's Constraints statics on the packed value: the min/max width and height getters and copy with its default mask. */
public final class Constraints {
    private Constraints() {
    }

    public static int getMinWidth(long constraints) {
        return 0;
    }

    public static int getMaxWidth(long constraints) {
        return 0;
    }

    public static int getMinHeight(long constraints) {
        return 0;
    }

    public static int getMaxHeight(long constraints) {
        return 0;
    }

    public static long copyWithBounds(long constraints, int minWidth, int maxWidth, int minHeight, int maxHeight, int mask) {
        return 0L;
    }
}
