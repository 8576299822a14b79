package unnamed;

import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for WorkManager's WorkerParameters, as the WorkManager stand-in passes them to a
 * worker's (Context, WorkerParameters) constructor: the work's id, its tags (the worker's class
 * name, as WorkManager adds it) and how many times this run has been retried.
 */
public final class WorkerParameters {
    public final UUID id;
    public final Set<String> tags;
    public final int runAttemptCount;

    public WorkerParameters(UUID id, Set<String> tags, int runAttemptCount) {
        this.id = id;
        this.tags = tags;
        this.runAttemptCount = runAttemptCount;
    }
}
