package unnamed;

/**
 * Compose foundation modifiers under another holder (dp): padding(m, start, top, end, bottom,
 * defaults) where a set bit of defaults (1 start, 2 top, 4 end, 8 bottom) means 0; size(m, dp);
 * width(dp) on an empty modifier.
 */
public final class PaddingTokens {
    private PaddingTokens() {
    }

    public static UiModifier padding(u21 modifier, float start, float top, float end, float bottom, int defaults) {
        return Modifiers.padding(modifier, (defaults & 1) != 0 ? 0f : start, (defaults & 2) != 0 ? 0f : top,
                (defaults & 4) != 0 ? 0f : end, (defaults & 8) != 0 ? 0f : bottom);
    }

    public static UiModifier size(u21 modifier, float dp) {
        return g12.f(modifier, dp);
    }

    public static UiModifier width(float dp) {
        return g12.h(dp);
    }
}
