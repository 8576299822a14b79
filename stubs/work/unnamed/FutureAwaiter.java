package unnamed;

import kotlin.coroutines.Continuation;

/** WorkManager's ListenableFuture.await (future, the worker to cancel, continuation last); declared only. */
public final class FutureAwaiter {
    private FutureAwaiter() {
    }

    public static Object await(Object future, Object worker, Continuation<?> continuation) {
        return null;
    }
}
