package unnamed;

import java.util.List;

/**
 * Stand-in for WorkManager's WorkContinuationImpl as enqueueUniquePeriodicWork builds it (an
 * EnqueueRequest): the environment, the unique name, the existing-work policy (ExistingWorkPolicy
 * ordinal + 1: 1 REPLACE, 2 KEEP, 3 APPEND, 4 APPEND_OR_REPLACE) and the requests. enqueue()
 * hands it to the environment once, which writes it through the first commit's EnqueueUtils and
 * schedules what that enqueued (WorkEnvironment.enqueue), and says whether new work was
 * enqueued. The last int of the compiled call (0) is kept as flags and not read.
 */
public final class WorkEnqueuer extends EnqueueRequest {
    public final List<PeriodicRequest> requests;
    public final int flags;
    private boolean enqueued;

    public WorkEnqueuer(WorkEnvironment environment, String name, int existingWorkPolicy, List<PeriodicRequest> requests,
            int flags) {
        super(environment, name, existingWorkPolicy, requests, null);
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
        return environment.enqueue(this);
    }
}
