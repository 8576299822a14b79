package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/** The continuation frame of kotlinx.coroutines' withTimeoutOrNull (label, result, the timeout's ref). */
public final class TimeoutFrame extends Continuation2 {
    public int label;
    public Object result;
    public ValueRef timeoutRef;

    public TimeoutFrame(Continuation<Object> completion) {
        super(completion);
    }

    public CoroutineContext currentContext() {
        return null;
    }

    @Override
    public Object invokeSuspend(Object result) {
        return null;
    }
}
