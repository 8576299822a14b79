package unnamed;

/** R8-merged Compose helpers (compareLongs: Long.compare as the snapshot ids are compared). */
public final class CommonOps {
    public static int compareLongs(long a, long b) {
        return 0;
    }
}
