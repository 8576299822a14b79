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

    /** Compose's lerp(start, stop, fraction), a plain shell. */
    public static float lerp(float start, float stop, float fraction) {
        return 0.0f;
    }
}
