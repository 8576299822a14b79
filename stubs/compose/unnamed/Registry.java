package unnamed;

import java.util.HashMap;

/** Compose runtime's Snapshot.kt globals as applying a snapshot asks them: the lock, the merges of its records, the apply preparation. */
public final class Registry {
    public static Object LOCK;

    public static HashMap computeMerges(long parentId, BaseTraceSession snapshot, Attributes invalid) {
        return null;
    }

    public static void prepareApply(BaseTraceSession snapshot) {
    }
}
