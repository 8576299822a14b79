package unnamed;

/**
 * Compose's material3 Surface under a shortened holder: a(modifier, shape, color, contentColor,
 * tonalElevation, border, content) draws as Surfaces.surface does (a box with the shape's
 * background colour and the border's stroke around content).
 */
public final class r52 {
    private r52() {
    }

    public static void a(u21 modifier, Shape shape, long color, long contentColor, float elevation, fn1.BorderStroke border,
            ut content, ne0 composer, int changed, int defaults) {
        Surfaces.surface(modifier, shape, color, contentColor, elevation, border, content, composer, changed, defaults);
    }
}
