package unnamed;

/**
 * Stand-in for WorkManager's WorkSpec as the request builder holds it: the worker's class name,
 * the period and flex of periodic work, and the constraints.
 */
public final class WorkSpecification {
    public final String id;
    public final String workerClassName;
    public long intervalMillis;
    public long flexMillis;
    public WorkConstraints constraints;

    public WorkSpecification(String id, String workerClassName) {
        this.id = id;
        this.workerClassName = workerClassName;
        this.constraints = new WorkConstraints(new RequiredNetwork(null), 1, false, false, false, false, -1L, -1L,
                java.util.Collections.emptySet());
    }
}
