package unnamed;

/** Compose's BorderModifierNode: width, shape, brush and its border cache. */
public class DrawContext {
    public float borderWidth;
    public Shape shape;
    public BorderBrush brush;
    public PathCache cache;
}
