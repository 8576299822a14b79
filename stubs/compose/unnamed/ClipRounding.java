package unnamed;

/** Compose's Stroke: (width, miter, cap, join, defaults). */
public final class ClipRounding extends PaintStyle {
    public ClipRounding(float width, float miter, int cap, int join, int defaults) {
    }
}
