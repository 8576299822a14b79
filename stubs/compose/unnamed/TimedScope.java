package unnamed;

import kotlin.coroutines.CoroutineContext;

/** kotlinx.coroutines' TimeoutCoroutine (withTimeout's scope, run when the time is up) under a changed name. */
public final class TimedScope implements Runnable {
    public final long timeMillis;
    public final TimeoutFrame continuation;
    public CoroutineContext scopeContext;

    public TimedScope(long timeMillis, TimeoutFrame continuation) {
        this.timeMillis = timeMillis;
        this.continuation = continuation;
    }

    @Override
    public void run() {
    }
}
