package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.DelayKt;

/**
 * The LaunchedEffect blocks of VpnScreensKt, chosen by kind: 6 is CodeStep's resend countdown,
 * which lowers the countdown holder by one every second until it reaches 0 (keyed on the code
 * request and the delay, so a new code starts it again).
 */
public final class SuspendEffectBlock extends w52 implements ud0 {
    public final Object stepState;
    public final c51 countdownState;
    public final int kind;
    private int label;

    public SuspendEffectBlock(Object stepState, c51 countdownState, Continuation completion, int kind) {
        super(2, completion);
        this.stepState = stepState;
        this.countdownState = countdownState;
        this.kind = kind;
    }

    @Override
    public final Continuation<Object> o(Continuation<Object> completion, Object value) {
        return new SuspendEffectBlock(this.stepState, this.countdownState, completion, this.kind);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SuspendEffectBlock) o((Continuation<Object>) completion, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final Object h(Object scope, Object completion) {
        return invoke(scope, completion);
    }

    @Override
    public final Object q(Object result) {
        ResultKt.throwOnFailure(result);
        if (this.label == 1) {
            this.countdownState.setValue(Math.max(0, remaining() - 1));
        }
        while (remaining() > 0) {
            this.label = 1;
            Object suspended = DelayKt.delay(1000L, this);
            if (suspended == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return suspended;
            }
            this.countdownState.setValue(Math.max(0, remaining() - 1));
        }
        return Unit.INSTANCE;
    }

    private int remaining() {
        return ((Number) this.countdownState.getValue()).intValue();
    }
}
