package unnamed;

/** Stand-in for Compose's Shape: a rectangle with a corner radius in dp (0 is the plain rectangle). */
public class Shape {
    final float cornerDp;
    final boolean circle;

    Shape(float cornerDp, boolean circle) {
        this.cornerDp = cornerDp;
        this.circle = circle;
    }

    /** Corner radius in pixels; a circle's is large enough to round each side fully. */
    final float radius(float density) {
        return circle ? 10000f : cornerDp * density;
    }

    /** Compose's Shape.createOutline: a plain shell (LambdaDispatcherLibraryParts' border). */
    public ShapeOutline createOutline(long size, LayoutDir layoutDirection, DensityInfo density) {
        return null;
    }
}
