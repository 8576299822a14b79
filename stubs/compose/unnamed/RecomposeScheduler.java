package unnamed;

/** Compose's Recomposer: stateLock, runnerJob, its state flow, pendingWork, closeCause. */
public class RecomposeScheduler {
    public Object stateLock;
    public kotlinx.coroutines.Job runnerJob;
    public StateCell stateFlow;
    public Object pendingWork;
    public Throwable closeCause;
}
