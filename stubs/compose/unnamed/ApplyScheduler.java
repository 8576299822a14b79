package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Compose UI's GlobalSnapshotManager: scheduled is its sent flag (declared only). */
public final class ApplyScheduler {
    public static AtomicBoolean scheduled;

    private ApplyScheduler() {
    }
}
