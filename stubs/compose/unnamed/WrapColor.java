package unnamed;

/** Compose's Color statics: Transparent, copy(alpha) (withAlpha). */
public final class WrapColor {
    public static long TRANSPARENT;

    private WrapColor() {
    }

    public static long withAlpha(float alpha, long color) {
        return 0L;
    }
}
