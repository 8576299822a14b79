package unnamed;

/** Stand-in for WorkManager's Dependency row: workSpecId waits for prerequisiteId. */
public final class DependencyEntry {
    public final String workSpecId;
    public final String prerequisiteId;

    public DependencyEntry(String workSpecId, String prerequisiteId) {
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
