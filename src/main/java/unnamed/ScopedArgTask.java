package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * MainActivity's coroutine bodies with one argument: kind 18 tells the backend that the
 * announcement with the given id was dismissed from its notification
 * (AccessRepository.markNotice with Dismissed). The dismissal is already stored on the device, so
 * a failed call only leaves the server unaware.
 */
public final class ScopedArgTask extends w52 implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final String argument;
    public final int kind;
    public int label;

    public ScopedArgTask(MainActivity activity, String argument, Continuation completion, int kind) {
        super(2, completion);
        this.activity = activity;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public final Continuation<Object> o(Continuation<Object> completion, Object value) {
        return new ScopedArgTask(this.activity, this.argument, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ScopedArgTask) o((Continuation<Object>) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Object q(Object result) {
        switch (this.kind) {
            case 18: {
                switch (this.label) {
                    case 0: {
                        this.label = 1;
                        return DismissBody.markNotice(this.activity.getSessionStore(), this.argument, NoticeState.Dismissed, this);
                    }
                    case 1:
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
