package unnamed;

/** Compose node statics under a merged name: resolve (a traversable lookup from a node) and invalidateSemantics; declared only. */
public final class NodeLookup {
    private NodeLookup() {
    }

    public static Object resolve(NodeBase node) {
        return null;
    }

    public static void invalidateSemantics(NodeBase node) {
    }
}
