package unnamed;

/**
 * Compose animation specs under another holder: tween and infiniteRepeatable (animations settle at
 * once in the stand-in, so a spec only keeps its duration); fillColor is a background modifier.
 * As an instance, a plain shell of what R8 merged into this class (VpnSessionLibraryParts): the
 * (kind, provider) form, Compose's VectorizedFloatAnimationSpec's per-dimension spec (forDimension)
 * and a decay's FlingCalculator (curve).
 */
public final class Specs {
    public Object curve;

    private Specs() {
    }

    public Specs(int kind, SpecProvider provider) {
    }

    public FloatAnimationSpec forDimension(int index) {
        return null;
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
