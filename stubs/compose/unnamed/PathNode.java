package unnamed;

/**
 * Compose's vector PathNode base (CurveToSegment, VerticalTo extend it); mask is the int each
 * segment passes, R8's default-argument mask of PathNode's isCurve/isQuad flags.
 */
public abstract class PathNode {
    public final int mask;

    public PathNode(int mask) {
        this.mask = mask;
    }
}
