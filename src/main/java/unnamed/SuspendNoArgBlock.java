package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A suspend block with no argument of its own (a Function1 that takes only the continuation), made
 * with its arity and completion as compiled suspend lambdas are: kind 0 is the default of
 * ProtectionFlow's omitted refresh block, which finishes at once with Unit.
 */
public final class SuspendNoArgBlock implements qd0 {
    public final int arity;
    public final Continuation completion;
    public final int kind;

    public SuspendNoArgBlock(int arity, Continuation completion, int kind) {
        this.arity = arity;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final Object i(Object continuation) {
        return Unit.INSTANCE;
    }
}
