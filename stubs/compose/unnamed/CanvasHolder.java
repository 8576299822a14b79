package unnamed;

/** Compose's AndroidCanvas over an image bitmap. */
public interface CanvasHolder extends DrawCanvas {
}
