/*
 * Holds the saved state of a suspended call. Its fields carry values between resumptions, and
 * invokeSuspend stores the resumed result and re-enters SuspendTasks.runTask with this object as
 * the continuation.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class ContinuationState2 extends Continuation2 {
    public TaskOwner owner;
    public CoroutineOwner flow;
    public TaskContext context;
    public Function1 next;
    public Object result;
    public int label;

    public ContinuationState2(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        this.label |= 0x80000000;
        return SuspendTasks.runTask(null, null, 0L, null, this);
    }
}
