package unnamed;

/** The border's draw block for a rectangle: (brush, top left, size, style). */
public final class CornerLayer {
    public CornerLayer(BorderBrush brush, long topLeft, long size, PaintStyle style) {
    }
}
