package unnamed;

/** Compose size modifiers under another holder (sizes in dp). */
public final class Sizing {
    public static final FillModifier fillMaxSize = new FillModifier(1f, 1f);

    private Sizing() {
    }

    public static Modifier fillMaxWidth(u21 modifier, float fraction) {
        return Modifiers.chain(modifier, new FillModifier(fraction, 0f));
    }

    public static Modifier height(u21 modifier, float dp) {
        return Modifiers.then(modifier, s -> s.height = dp);
    }

    public static Modifier width(u21 modifier, float dp) {
        return Modifiers.then(modifier, s -> s.width = dp);
    }

    public static Modifier size(u21 modifier, float dp) {
        return Modifiers.then(modifier, s -> {
            s.width = dp;
            s.height = dp;
        });
    }
}
