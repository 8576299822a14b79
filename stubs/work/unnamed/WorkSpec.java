package unnamed;

/**
 * Stand-in for WorkManager's WorkSpec row: id, worker class, state (WorkInfo.State ordinal + 1:
 * 1 ENQUEUED, 2 RUNNING, 3 SUCCEEDED, 4 FAILED, 5 BLOCKED, 6 CANCELLED) and the time it was
 * enqueued (-1 until then). WorkSpecification, the periodic request's spec, extends it.
 * j is the constraints as WorkManager's constraint controllers read them (unset here).
 */
public class WorkSpec {
    public final String id;
    public final String workerClassName;
    public volatile int state = 1;
    public long enqueueTime = -1L;
    public WorkConstraints j;

    public WorkSpec(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
    }
}
