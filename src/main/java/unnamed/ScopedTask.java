package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * MainActivity's coroutine bodies launched in its lifecycle scope: kind 14 is the announcement
 * sync (MainActivity.startAnnouncementSync), the body of SuspendTaskStep kind 14, which it runs:
 * fetch for the current account, merge and store, show, notify. A failure ends the sync quietly; the
 * next start or the worker tries again.
 */
public final class ScopedTask extends w52 implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final int kind;
    public int label;

    public ScopedTask(MainActivity activity, Continuation completion, int kind) {
        super(2, completion);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Continuation<Object> o(Continuation<Object> completion, Object value) {
        return new ScopedTask(this.activity, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScopedTask) o((Continuation<Object>) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Object q(Object result) {
        switch (this.kind) {
            case 14: {
                switch (this.label) {
                    case 0: {
                        this.label = 1;
                        Object outcome;
                        try {
                            outcome = new SuspendTaskStep(this.activity, this, 14).invokeSuspend(Unit.INSTANCE);
                        } catch (Throwable e) {
                            return Unit.INSTANCE;
                        }
                        if (outcome == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                            return outcome;
                        }
                        return Unit.INSTANCE;
                    }
                    case 1:
                        // Resumed by the sync when it finished after a suspension; a failure it
                        // reports is dropped like a synchronous one.
                        return Unit.INSTANCE;
                    default:
                        throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
            }
            default:
                throw new IllegalStateException("Unknown scoped task " + this.kind);
        }
    }
}
