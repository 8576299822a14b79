package unnamed;

/** Stand-in for WorkManager's WorkName row: a work spec enqueued under a unique name. */
public final class WorkNameEntry {
    public final String name;
    public final String workSpecId;

    public WorkNameEntry(String name, String workSpecId) {
        this.name = name;
        this.workSpecId = workSpecId;
    }
}
