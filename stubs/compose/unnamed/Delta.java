package unnamed;

/** Compose's Offset under a changed name: x and y as two floats packed in a long (x high, y low); packedValue is Offset's name for it. */
public final class Delta {
    public final long value;

    public Delta(long value) {
        this.value = value;
    }

    public long getPackedValue() {
        return value;
    }
}
