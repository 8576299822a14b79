package unnamed;

import java.util.List;

/**
 * Stand-in for WorkManager's WorkContinuationImpl as enqueueUniquePeriodicWork builds it: the
 * environment, the unique name, the existing-work policy (ExistingWorkPolicy ordinal + 1:
 * 1 REPLACE, 2 KEEP, 3 APPEND, 4 APPEND_OR_REPLACE) and the requests. enqueue() hands them to
 * the environment once (see WorkEnvironment.enqueueUnique) and says whether new work was
 * scheduled. The last int of the compiled call (0) is kept as flags and not read.
 */
public final class WorkEnqueuer {
    public final WorkEnvironment environment;
    public final String name;
    public final int existingWorkPolicy;
    public final List<PeriodicRequest> requests;
    public final int flags;
    private boolean enqueued;

    public WorkEnqueuer(WorkEnvironment environment, String name, int existingWorkPolicy, List<PeriodicRequest> requests,
            int flags) {
        this.environment = environment;
        this.name = name;
        this.existingWorkPolicy = existingWorkPolicy;
        this.requests = requests;
        this.flags = flags;
    }

    public boolean enqueue() {
        synchronized (this) {
            if (enqueued) {
                return false;
            }
            enqueued = true;
        }
        return environment.enqueueUnique(name, existingWorkPolicy, requests);
    }
}
