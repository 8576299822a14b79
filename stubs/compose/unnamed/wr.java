package unnamed;

/**
 * Compose's Color (boxed, and its statics) under a shortened name: g is Color.Unspecified (0 in
 * the stand-in's packing, see Colors), c is equals of two packed colours, b is copy(alpha); a
 * wr is the boxed colour (an AlphaColor, the same box under another name). f, the colour's
 * ColorSpace, is a plain shell.
 */
public final class wr extends AlphaColor {
    public static final long g = 0L;

    public wr(long value) {
        super(value);
    }

    public static boolean c(long first, long second) {
        return first == second;
    }

    public static long b(float alpha, long color) {
        return Colors.withAlpha(alpha, color);
    }

    public static es f(long color) {
        return null;
    }
}
