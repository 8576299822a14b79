package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * A suspend block of three arguments plus the continuation (a Function4), made with its arity and
 * completion as compiled suspend lambdas are: kind 0 is the default of ProtectionFlow's omitted
 * reload block, which finishes at once with Unit.
 */
public final class SuspendTwoArgBlock implements wd0 {
    public final int arity;
    public final Continuation completion;
    public final int kind;

    public SuspendTwoArgBlock(int arity, Continuation completion, int kind) {
        this.arity = arity;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object a, Object b, Object c, Object continuation) {
        return Unit.INSTANCE;
    }
}
