package unnamed;

/** WorkManager's ListenableWorker: startWork() gives its result future. */
public abstract class WorkerLike {
    public abstract Object startWork();
}
