package unnamed;

/** Compose's RoundRect: its sides and corner radii. */
public class RectHolder {
    public float left;
    public float top;
    public float right;
    public float bottom;
    public long topLeftRadius;
    public long topRightRadius;
    public long bottomRightRadius;
    public long bottomLeftRadius;

    /**
     * Ignores its arguments, unlike Compose's RoundRect.
     */
    public RectHolder(float left, float top, float right, float bottom, long topLeft, long topRight, long bottomRight, long bottomLeft) {
    }
}
