package unnamed;

/**
 * Compose Color helpers under another holder. A colour is a long holding the ARGB int in its high
 * 32 bits (Compose's packed sRGB form); 0 means unspecified. withAlpha is Color.copy(alpha).
 */
public final class Colors {
    private Colors() {
    }

    public static long fromArgb(long argb) {
        return (argb & 0xffffffffL) << 32;
    }

    public static int toArgb(long color) {
        return (int) (color >>> 32);
    }

    public static long withAlpha(float alpha, long color) {
        int argb = toArgb(color);
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255f);
        return fromArgb((argb & 0xffffff) | ((long) a << 24));
    }
}
