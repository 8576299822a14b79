package unnamed;

/**
 * Compose's Color as a boxed value (the inline class's box) under another name: value is the packed
 * colour (Colors: ARGB in the high 32 bits, 0 unspecified). withAlpha is copy(alpha). alpha is the
 * opaque alpha (255); DefaultValues reads it only to initialise this class. wr is the same box
 * under its shortened name and extends this one, so a box of either name reads as AlphaColor.
 */
public class AlphaColor {
    public static final int alpha;

    static {
        alpha = 255;
    }

    public final long value;

    public AlphaColor(long value) {
        this.value = value;
    }

    public static long withAlpha(float alpha, long color) {
        return Colors.withAlpha(alpha, color);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof AlphaColor && ((AlphaColor) other).value == value;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "Color(" + Long.toHexString(value) + ")";
    }
}
