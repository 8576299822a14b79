package unnamed;

import java.util.concurrent.Executor;

/** WorkManager's SerialExecutor; nothing is asked of it here beyond Executor. */
public interface SerialExecutorLike extends Executor {
}
