/*
 * Resumes DistinctUntilChangedCollector.emit after it has suspended. invokeSuspend stores the
 * delivered result, marks label and calls emit again with this continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public final class ResumeContinuation extends Continuation2 {

    public Object result;

    public int label;

    public final DistinctUntilChangedCollector owner;

    public ResumeContinuation(DistinctUntilChangedCollector distinctUntilChangedCollector, Continuation continuation) {
        super(continuation);
        this.owner = distinctUntilChangedCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit lets emit tell a resumption apart from a first call.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
