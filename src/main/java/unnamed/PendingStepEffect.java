package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Records the attempt a pending VPN start belongs to (pendingState) as the current step, so the
 * screen shows that attempt's progress; an error while it waits ends the pending start.
 */
public final class PendingStepEffect implements ud0 {
    public final c51 pendingState;
    public final c51 stepState;
    public final c51 resultState;

    public PendingStepEffect(c51 pendingState, c51 stepState, c51 resultState, Continuation completion) {
        this.pendingState = pendingState;
        this.stepState = stepState;
        this.resultState = resultState;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        Integer pending = VpnConnectionUtilsKt.readInteger(pendingState);
        if (pending == null) {
            return Unit.INSTANCE;
        }
        stepState.setValue(pending);
        Object value = resultState.getValue();
        if (value instanceof LoadedState) {
            AccessResult status = ((LoadedState) value).data.status;
            if (status instanceof ProfileErrorInfo || status instanceof DeviceStoreDenied) {
                pendingState.setValue(null);
            }
        }
        return Unit.INSTANCE;
    }
}
