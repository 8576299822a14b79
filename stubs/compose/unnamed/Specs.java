package unnamed;

/**
 * Compose animation specs under another holder: tween and infiniteRepeatable (animations settle at
 * once in the stand-in, so a spec only keeps its duration); fillColor is a background modifier.
 */
public final class Specs {
    private Specs() {
    }

    public static TweenSpec tween(int durationMillis, Object easing, int defaults) {
        return new TweenSpec(durationMillis);
    }

    public static TweenSpec infiniteRepeatable(TweenSpec spec, int defaults) {
        return spec;
    }

    public static Modifier fillColor(u21 modifier, long color, Shape shape) {
        return Backgrounds.background(modifier, color, shape);
    }
}
