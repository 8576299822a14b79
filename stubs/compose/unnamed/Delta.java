package unnamed;

/** Compose's Offset under a changed name: x and y as two floats packed in a long (x high, y low). */
public final class Delta {
    public final long value;
    /** The field SelectionGestureHandler reads (a plain shell). */
    public long packed;

    public Delta(long value) {
        this.value = value;
    }

    /** Offset's name for value. */
    public long getPackedValue() {
        return value;
    }

    /** Offset.plus on packed values (a plain shell). */
    public static long plus(long first, long second) {
        return 0L;
    }
}
