package unnamed;

import kotlin.coroutines.Continuation;

/** The owner of a suspended wait (Compose's pointer-input withTimeout): the continuation a timer may fail. */
public class DelayedResumer {
    public Continuation<Object> pendingContinuation;
}
