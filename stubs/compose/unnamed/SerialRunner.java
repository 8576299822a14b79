package unnamed;

/** An Executor under another name (WorkManager's SerialExecutor): execute. */
public interface SerialRunner {
    void execute(Runnable runnable);
}
