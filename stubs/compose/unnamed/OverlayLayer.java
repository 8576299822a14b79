package unnamed;

/** Compose's ColorFilter as R8 merged it: the (kind, color) form. */
public final class OverlayLayer {
    public OverlayLayer(int kind, long color) {
    }
}
