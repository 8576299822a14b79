package unnamed;

/** Compose's IntRect (left, top, right, bottom) as a semantics node's bounds in the root; declared only. */
public class RectBounds {
    public int left;
    public int top;
    public int right;
    public int bottom;

    /** Rect.intersect(other), as a bring-into-view request compares rects (declared only). */
    public RectBounds intersect(RectBounds other) {
        return null;
    }
}
