package unnamed;

/** Stand-in for WorkManager's WorkTag row: a tag of a work spec. */
public final class WorkTag {
    public final String tag;
    public final String workSpecId;

    public WorkTag(String tag, String workSpecId) {
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
