package unnamed;

/**
 * Compose foundation size modifiers under another holder (as a divider uses them): weight(m,
 * fraction) is fillMaxWidth(fraction), padding(m, dp) is height(dp).
 */
public final class SizeModifiers {
    private SizeModifiers() {
    }

    public static UiModifier weight(u21 modifier, float fraction) {
        return g12.b(modifier, fraction);
    }

    public static UiModifier padding(u21 modifier, float dp) {
        return g12.c(modifier, dp);
    }
}
