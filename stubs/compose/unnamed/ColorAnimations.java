package unnamed;

/**
 * Compose's animateColorAsState under another holder: the animation settles at once, so the state
 * holds the target colour, boxed (wr, an AlphaColor).
 */
public final class ColorAnimations {
    private ColorAnimations() {
    }

    public static f32 animateColor(long target, Function2Theme spec, ne0 composer) {
        wr value = new wr(target);
        return () -> value;
    }
}
