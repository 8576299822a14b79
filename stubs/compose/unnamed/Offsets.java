package unnamed;

/**
 * Compose's offset modifier (dp) and Offset arithmetic under another holder. An Offset is a long
 * packing x's float bits in the high 32 bits and y's in the low 32 (Compose's packed form): minus
 * is Offset.minus, distance Offset.getDistance.
 */
public final class Offsets {
    private Offsets() {
    }

    public static Modifier offset(u21 modifier, float x, float y) {
        return Modifiers.then(modifier, s -> {
            s.offsetX += x;
            s.offsetY += y;
        });
    }

    public static long minus(long first, long second) {
        return pack(x(first) - x(second), y(first) - y(second));
    }

    public static float distance(long offset) {
        float x = x(offset);
        float y = y(offset);
        return (float) Math.sqrt(x * x + y * y);
    }

    private static float x(long offset) {
        return Float.intBitsToFloat((int) (offset >> 32));
    }

    private static float y(long offset) {
        return Float.intBitsToFloat((int) offset);
    }

    private static long pack(float x, float y) {
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xffffffffL);
    }
}
