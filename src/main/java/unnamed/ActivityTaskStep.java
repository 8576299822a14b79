package unnamed;

import java.util.Collections;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * MainActivity's coroutine bodies run on another dispatcher: kind 1 loads the server list (GET
 * /mobile/servers with the session, AccessRepository.loadServerList) for the main screen, which
 * SuspendTaskStep kind 13 runs on the IO dispatcher and writes into the screen's server state. A
 * failed load (no session yet, no network) gives an empty list: the screen keeps the servers it
 * has from elsewhere.
 */
public final class ActivityTaskStep extends w52 implements Function2<Object, Object, Object> {
    public final MainActivity activity;
    public final int kind;
    public int label;

    public ActivityTaskStep(MainActivity activity, Continuation completion, int kind) {
        super(2, completion);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Continuation<Object> o(Continuation<Object> completion, Object value) {
        return new ActivityTaskStep(this.activity, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ActivityTaskStep) o((Continuation<Object>) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Object q(Object result) {
        switch (this.kind) {
            case 1: {
                if (this.label != 0 && this.label != 1) {
                    throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
                }
                try {
                    ResultChecks.throwOnFailure(result);
                    if (this.label == 1) {
                        return result;
                    }
                    this.label = 1;
                    // Returns the list, or the suspended marker: the list then comes back through
                    // a resume with label 1.
                    return this.activity.repository().loadServerList(null, this);
                } catch (CancellationException e) {
                    throw e;
                } catch (Exception e) {
                    return Collections.emptyList();
                }
            }
            default:
                throw new IllegalStateException("Unknown activity task step " + this.kind);
        }
    }
}
