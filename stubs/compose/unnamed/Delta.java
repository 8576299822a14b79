package unnamed;

/**
 * Compose's Offset under a changed name: x and y as two floats packed in a long (x high, y low);
 * packedValue is Offset's name for it. packed (the field SelectionGestureHandler reads) and plus
 * (Offset.plus on packed values) are plain shells.
 */
public final class Delta {
    public final long value;
    public long packed;

    public Delta(long value) {
        this.value = value;
    }

    public long getPackedValue() {
        return value;
    }

    public static long plus(long first, long second) {
        return 0L;
    }
}
