package unnamed;

/**
 * Stand-in for WorkManager's WorkSpec as the request builder holds it: the row (WorkSpec: id,
 * worker class name, state) with the period and flex of periodic work and the constraints.
 */
public final class WorkSpecification extends WorkSpec {
    public long intervalMillis;
    public long flexMillis;
    public WorkConstraints constraints;

    public WorkSpecification(String id, String workerClassName) {
        super(id, workerClassName);
        this.constraints = new WorkConstraints(new RequiredNetwork(null), 1, false, false, false, false, -1L, -1L,
                java.util.Collections.emptySet());
    }
}
