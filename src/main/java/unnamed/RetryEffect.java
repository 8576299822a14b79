package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * When the network state changes to a usable one while a connection error or offer is shown, waits
 * the next of VpnConnectionUtilsKt.retryDelays and puts the status back to idle so that the user can
 * connect again (kind 2; the only kind the screen uses). The screen rebuilds the effect for each
 * network state and reruns it for each new result: only its first run follows a network change, so
 * an error or offer that comes on the same network stays shown.
 */
public final class RetryEffect implements ud0 {
    public final VpnState network;
    public final c51 resultState;
    public final c51 busyState;
    public final c51 retryCountState;
    public final int kind;
    private boolean ran;

    public RetryEffect(VpnState network, c51 resultState, c51 busyState, c51 retryCountState, Continuation completion, int kind) {
        this.network = network;
        this.resultState = resultState;
        this.busyState = busyState;
        this.retryCountState = retryCountState;
        this.kind = kind;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        if (ran || network == VpnState.NO_INTERNET) {
            return Unit.INSTANCE;
        }
        ran = true;
        return ConnectionScreenJobsKt.settleAfterError(resultState, busyState, retryCountState, (Continuation) continuation);
    }
}
