package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * After a connection error, while the network is usable, waits the next of
 * VpnConnectionUtilsKt.retryDelays and puts the status back to idle so that the user can connect
 * again (kind 2; the only kind the screen uses).
 */
public final class RetryEffect implements ud0 {
    public final VpnState network;
    public final c51 resultState;
    public final c51 busyState;
    public final c51 retryCountState;
    public final int kind;

    public RetryEffect(VpnState network, c51 resultState, c51 busyState, c51 retryCountState, Continuation completion, int kind) {
        this.network = network;
        this.resultState = resultState;
        this.busyState = busyState;
        this.retryCountState = retryCountState;
        this.kind = kind;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        if (network == VpnState.NO_INTERNET) {
            return Unit.INSTANCE;
        }
        return ConnectionScreenJobsKt.settleAfterError(resultState, busyState, retryCountState, (Continuation) continuation);
    }
}
