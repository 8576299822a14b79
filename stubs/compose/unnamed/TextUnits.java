package unnamed;

/**
 * Compose's TextUnit under another holder: sp(n) packs n sp into a long (the float's bits in the low
 * half, 1 in the high half for sp); 0 is unspecified. value reads the number back.
 */
public final class TextUnits {
    private TextUnits() {
    }

    public static long sp(int value) {
        return (1L << 32) | (Float.floatToIntBits(value) & 0xffffffffL);
    }

    /** A fractional sp value (letter spacings such as 0.25 sp). */
    public static long sp(float value) {
        return (1L << 32) | (Float.floatToIntBits(value) & 0xffffffffL);
    }

    public static float value(long unit) {
        return Float.intBitsToFloat((int) unit);
    }
}
