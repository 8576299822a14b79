package unnamed;

/** Compose node statics under a merged name: getLocalContext is requireLayoutNode (the node's layout node and its density). */
public final class EqualityUtils {
    private EqualityUtils() {
    }

    public static LocalContext getLocalContext(NodeBase node) {
        return null;
    }

    /** The LayoutNode as a text node reads it: its density. */
    public static class LocalContext {
        public Density density;
    }
}
