package unnamed;

/** Compose's node invalidation statics under a merged name: invalidateMeasurement and invalidate (invalidateLayer) of a Modifier.Node. */
public final class ButtonRow {
    private ButtonRow() {
    }

    public static void invalidateMeasurement(NodeBase node) {
    }

    public static void invalidate(NodeBase node) {
    }
}
