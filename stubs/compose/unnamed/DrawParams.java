package unnamed;

/** Compose's CanvasDrawScope.DrawParams (density, layout direction, canvas, size) and the cache params' size and direction. */
public class DrawParams {
    public DensityInfo density;
    public LayoutDir layoutDirection;
    public DrawCanvas canvas;
    public long size;

    public long getSize() {
        return 0L;
    }

    public LayoutDir getLayoutDirection() {
        return null;
    }
}
