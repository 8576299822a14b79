package unnamed;

/** Stand-in for WorkManager's WorkSpec.IdAndState: a work spec's id and state. */
public final class WorkSpecIdAndState {
    public final String id;
    public final int state;

    public WorkSpecIdAndState(String id, int state) {
        this.id = id;
        this.state = state;
    }
}
