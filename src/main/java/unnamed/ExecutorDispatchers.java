/*
 * Wraps a java.util.concurrent.Executor as a kotlinx.coroutines CoroutineDispatcher through
 * ExecutorsKt.from, so coroutines can run on that executor.
 */
package unnamed;

import java.util.concurrent.Executor;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

/**
 * kotlinx.coroutines' Executor.asCoroutineDispatcher under a changed holder: from.
 */
public final class ExecutorDispatchers {
    private ExecutorDispatchers() {
    }

    /**
     * Work dispatched here is handed to the given executor.
     */
    public static CoroutineDispatcher from(Executor executor) {
        return ExecutorsKt.from(executor);
    }
}
