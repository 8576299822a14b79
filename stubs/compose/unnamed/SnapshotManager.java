package unnamed;

/** Compose runtime's snapshot statics: the lock, the global snapshot's modified set and advanceGlobalSnapshot (declared only). */
public final class SnapshotManager {
    public static Object lock;
    public static GlobalSnapshot globalSnapshot;

    private SnapshotManager() {
    }

    public static void advanceGlobalSnapshot() {
    }

    /** The GlobalSnapshot: its modified states, or null. */
    public static class GlobalSnapshot {
        public ModifiedSet modified;
    }

    /** The modified states (a scatter set): hasEntries() is isNotEmpty(). */
    public static class ModifiedSet {
        public boolean hasEntries() {
            return false;
        }
    }
}
