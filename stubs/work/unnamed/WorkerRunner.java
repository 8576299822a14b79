package unnamed;

import android.content.Context;
import java.util.concurrent.Executor;

/** WorkManager's WorkerWrapper as a worker start reads it: the app context, the spec and the task executor. */
public class WorkerRunner {
    public Context appContext;
    public WorkSpecRecord workSpec;
    public TaskExecutor taskExecutor;

    /** WorkManager's TaskExecutor: its main-thread executor. */
    public static class TaskExecutor {
        public Executor mainExecutor;
    }
}
