package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Starts the whitelist route when the notification asked for it (MainScreen argument 28, a tick):
 * once per new tick, as soon as the session is loaded, it runs the connection check of
 * VpnConnectionUtilsKt.runConnectionCheck. (The first commit calls it TaskCoroutine, the name of
 * another class in this tree.)
 */
public final class AttemptEffect implements ud0 {
    public final int attempt;
    public final c51 lastAttemptState;
    public final c51 resultState;
    public final c51 busyState;
    public final AccessRepository repository;
    public final fd0 stopVpn;
    public final CoroutineScope scope;
    public final c51 stepState;
    public final c51 startTimeState;
    public final c51 storedPreferenceState;
    public final c51 storedModeState;
    public final ud0 requestConsent;
    public final ud0 requestVpnStart;
    public final c51 pendingState;

    public AttemptEffect(int attempt, c51 lastAttemptState, c51 resultState, c51 busyState, AccessRepository repository,
            fd0 stopVpn, CoroutineScope scope, c51 stepState, c51 startTimeState, c51 storedPreferenceState,
            c51 storedModeState, ud0 requestConsent, ud0 requestVpnStart, c51 pendingState, Continuation completion) {
        this.attempt = attempt;
        this.lastAttemptState = lastAttemptState;
        this.resultState = resultState;
        this.busyState = busyState;
        this.repository = repository;
        this.stopVpn = stopVpn;
        this.scope = scope;
        this.stepState = stepState;
        this.startTimeState = startTimeState;
        this.storedPreferenceState = storedPreferenceState;
        this.storedModeState = storedModeState;
        this.requestConsent = requestConsent;
        this.requestVpnStart = requestVpnStart;
        this.pendingState = pendingState;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        Object value = resultState.getValue();
        // A tick that came before the session loaded is handled on the load (this effect is keyed
        // on the result too).
        if (attempt <= VpnConnectionUtilsKt.readInt(lastAttemptState) || !(value instanceof LoadedState)) {
            return Unit.INSTANCE;
        }
        lastAttemptState.setValue(attempt);
        busyState.setValue(Boolean.TRUE);
        pendingState.setValue(VpnConnectionUtilsKt.readInt(stepState) + 1);
        VpnConnectionUtilsKt.runConnectionCheck(repository, stopVpn, scope, resultState, busyState, stepState, startTimeState,
                storedPreferenceState, storedModeState, requestVpnStart, requestConsent, busyState, (LoadedState) value, 0);
        return Unit.INSTANCE;
    }
}
