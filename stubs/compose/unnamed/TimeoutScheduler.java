package unnamed;

import kotlin.coroutines.CoroutineContext;

/** kotlinx.coroutines' Delay as withTimeout asks it (invokeOnTimeout). */
public interface TimeoutScheduler {
    CancelHandle scheduleTimeout(long timeMillis, Runnable block, CoroutineContext context);
}
