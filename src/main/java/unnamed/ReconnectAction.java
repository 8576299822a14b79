/*
 * When invoked, runs a reconnect from the screen's result state and does nothing unless that state
 * holds a LoadedState. It hands the current status to ConnectFlowAction.stopIfRunning first and
 * checks the network and subscription only afterwards. A reconnect with no internet or no active
 * subscription therefore still stops a running VPN, without starting a new one.
 */
package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Reconnects: stops the VPN if it is up or coming up, then starts a new attempt as the connect
 * button does (ConnectFlowAction.start). Nothing starts without an active subscription or while
 * the network has no internet.
 */
public final class ReconnectAction implements fd0 {
    public final fd0 stopVpn;
    public final VpnState network;
    public final AccessRepository repository;
    public final CoroutineScope scope;
    public final c51 resultState;
    public final c51 startTimeState;
    public final c51 stepState;
    public final c51 busyState;
    public final c51 storedPreferenceState;
    public final c51 storedModeState;
    public final ud0 requestConsent;
    public final ud0 requestVpnStart;
    public final c51 pendingState;

    public ReconnectAction(fd0 stopVpn, VpnState network, AccessRepository repository, CoroutineScope scope, c51 resultState,
            c51 startTimeState, c51 stepState, c51 busyState, c51 storedPreferenceState, c51 storedModeState,
            ud0 requestConsent, ud0 requestVpnStart, c51 pendingState) {
        this.stopVpn = stopVpn;
        this.network = network;
        this.repository = repository;
        this.scope = scope;
        this.resultState = resultState;
        this.startTimeState = startTimeState;
        this.stepState = stepState;
        this.busyState = busyState;
        this.storedPreferenceState = storedPreferenceState;
        this.storedModeState = storedModeState;
        this.requestConsent = requestConsent;
        this.requestVpnStart = requestVpnStart;
        this.pendingState = pendingState;
    }

    @Override
    public Object a() {
        // The result is read once; data below comes from this snapshot, even if stopIfRunning
        // changes the state.
        Object value = resultState.getValue();
        if (!(value instanceof LoadedState)) {
            return Unit.INSTANCE;
        }
        StateData data = ((LoadedState) value).data;
        ConnectFlowAction.stopIfRunning(data.status, stopVpn, resultState, busyState, pendingState);
        // network is the VpnState captured at construction, not read again here, so a network
        // change after this action was built is not seen by this check.
        if (network == VpnState.NO_INTERNET || !SubscriptionUtils.isActive(data.subscription)) {
            return Unit.INSTANCE;
        }
        // The result, busy, step, start-time and pending states and both request callbacks are
        // handed on as this action received them.
        ConnectFlowAction.start(repository, scope, resultState, busyState, stepState, startTimeState, pendingState,
                requestVpnStart, requestConsent);
        return Unit.INSTANCE;
    }
}
