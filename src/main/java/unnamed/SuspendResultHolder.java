/*
 * Continuation that records the value it is resumed with. resumeWith clears next and stores obj
 * unchanged in storedValue, and the context is always EmptyCoroutineContext.
 */
package unnamed;

import kotlin.DeepRecursiveFunction;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SuspendResultHolder implements Continuation<Object> {
    public Continuation<Object> next;
    public Object storedValue;
    public DeepRecursiveFunction source;

    @Override
    public final CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }

    @Override
    public final void resumeWith(Object obj) {
        this.next = null;
        this.storedValue = obj;
    }
}
