package unnamed;

/**
 * Compose's material3 CircularProgressIndicator under a shortened holder: a(modifier, color,
 * strokeWidth, trackColor, strokeCap, gapSize) is ProgressIndicators.circular.
 */
public final class xm1 {
    private xm1() {
    }

    public static void a(u21 modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            ne0 composer, int changed, int defaults) {
        ProgressIndicators.circular(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults);
    }
}
