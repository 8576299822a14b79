package unnamed;

/** Compose's node invalidation statics under a merged name: invalidateMeasurement and invalidate (invalidateLayer) of a Modifier.Node. */
public final class ButtonRow {
    private ButtonRow() {
    }

    public static void invalidateMeasurement(NodeBase node) {
    }

    public static void invalidate(NodeBase node) {
    }

    /** A value derived from a swipe state and its offset, a plain shell. */
    public static Object derive(SwipeState state, float offset) {
        return null;
    }

    /** Modifier.Node invalidateLayout, a plain shell. */
    public static void invalidateLayout(NodeBase node) {
    }
}
