package unnamed;

/** Compose's BorderCache: path, image, canvas, draw scope (renderScope). */
public class PathCache {
    public PathHolder path;
    public ImageHolder image;
    public CanvasHolder canvas;
    public EngineConfig renderScope;
}
