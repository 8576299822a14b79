package unnamed;

/**
 * Compose foundation's size modifiers under a shortened holder (sizes in dp): the field b is
 * fillMaxSize(), b(m, fraction) fillMaxWidth, c height, f size, h(dp) width on an empty modifier.
 */
public final class g12 {
    public static final FillModifier b = Sizing.fillMaxSize;

    private g12() {
    }

    public static UiModifier b(u21 modifier, float fraction) {
        return Modifiers.chain(modifier, new FillModifier(fraction, 0f));
    }

    public static UiModifier c(u21 modifier, float dp) {
        return Modifiers.then(modifier, s -> s.height = dp);
    }

    public static UiModifier f(u21 modifier, float dp) {
        return Modifiers.then(modifier, s -> {
            s.width = dp;
            s.height = dp;
        });
    }

    public static UiModifier h(float dp) {
        return Modifiers.then(r21.a, s -> s.width = dp);
    }
}
