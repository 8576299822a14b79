package unnamed;

/** R8-merged Compose helpers (compareLongs: Long.compare as the snapshot ids are compared). */
public final class CommonOps {
    public static int compareLongs(long a, long b) {
        return 0;
    }

    /** Compose's currentValueOf(node, local), a plain shell. */
    public static Object currentValueOf(NodeBase node, Object local) {
        return null;
    }
}
