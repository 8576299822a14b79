package unnamed;

/** Compose's RoundRect.isSimple. */
public final class ShapeUtils {
    private ShapeUtils() {
    }

    public static boolean isSimple(RectHolder roundRect) {
        // Always false here; Compose's is true when all corner radii match.
        return false;
    }
}
