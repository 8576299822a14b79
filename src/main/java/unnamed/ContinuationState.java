/*
 * Keeps a step label, the latest resume result and five public slots for flow.a. invokeSuspend
 * stores the result, sets the sign bit of label and calls flow.a again with this object as its
 * continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class ContinuationState extends Continuation2 {

    public i32 receiver;

    public ExecutorCoroutineDispatcher dispatcher;

    public j32 slot;

    public FragmentValidator validator;

    public Object pending;

    public Object result;
    public int label;

    public final i32 flow;

    public ContinuationState(i32 flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.flow.a(null, this);
    }
}
