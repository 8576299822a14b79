/*
 * Resumption object for SuspendingTask.process. invokeSuspend stores the incoming value in result,
 * sets the top bit of label (turning 2 into 0x80000002, for example) and calls process again with
 * a null first argument and this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class SuspendContinuation2 extends Continuation2 {
    public SuspendingTask target;
    public Object result;
    public int label;
    public Object savedState;
    public final SuspendingTask owner;

    public SuspendContinuation2(SuspendingTask task, Continuation continuation) {
        super(continuation);
        this.owner = task;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.process(null, this);
    }
}
