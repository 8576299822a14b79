package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * The connect/disconnect button (a function reference, as the screen compiles it). With the VPN
 * up or coming up it stops it (stopVpn, MainScreen argument 7). Otherwise, with an active
 * subscription, it starts an attempt: busy, the attempt counted in step with its start time and
 * marked pending, the status Preparing; then the access is prepared for the stored transport and
 * the activity asked to start the VPN (requestVpnStart, MainScreen argument 6), or, without a
 * session (also before one is loaded: the white-list step's connect), for the onboarding consent
 * (requestConsent, argument 32) and then the white-list onboarding (before a session is loaded:
 * AppRouteKt.startRestrictedOnboarding). origin, servers and
 * deviceName are the values the screen built it with.
 */
public final class ConnectFlowAction extends fe0 implements fd0 {
    public final AccessRepository repository;
    public final CoroutineScope scope;
    public final c51 busyState;
    public final c51 retryCountState;
    public final c51 storedModeState;
    public final c51 resultState;
    public final String origin;
    public final List servers;
    public final String deviceName;
    public final fd0 stopVpn;
    public final c51 stepState;
    public final c51 startTimeState;
    public final c51 storedPreferenceState;
    public final ud0 requestConsent;
    public final ud0 requestVpnStart;
    public final c51 pendingState;

    public ConnectFlowAction(AccessRepository repository, CoroutineScope scope, c51 busyState, c51 retryCountState,
            c51 storedModeState, c51 resultState, String origin, List servers, String deviceName, fd0 stopVpn, c51 stepState,
            c51 startTimeState, c51 storedPreferenceState, ud0 requestConsent, ud0 requestVpnStart, c51 pendingState) {
        super(0, ConnectFlowAction.class, "toggleVpn", "toggleVpn()V", 0);
        this.repository = repository;
        this.scope = scope;
        this.busyState = busyState;
        this.retryCountState = retryCountState;
        this.storedModeState = storedModeState;
        this.resultState = resultState;
        this.origin = origin;
        this.servers = servers;
        this.deviceName = deviceName;
        this.stopVpn = stopVpn;
        this.stepState = stepState;
        this.startTimeState = startTimeState;
        this.storedPreferenceState = storedPreferenceState;
        this.requestConsent = requestConsent;
        this.requestVpnStart = requestVpnStart;
        this.pendingState = pendingState;
    }

    @Override
    public Object a() {
        Object value = resultState.getValue();
        if (value instanceof SessionStateHolder && !Boolean.TRUE.equals(busyState.getValue())) {
            // No session yet (the white-list step's connect): the restricted onboarding, its pending
            // step shown in the result.
            AppRouteKt.startRestrictedOnboarding(repository, scope, (MutableState) busyState, (MutableState) stepState,
                    (MutableState) storedModeState, (MutableState) resultState, origin, servers, deviceName, null, null,
                    (MutableState) resultState, (MutableState) busyState, requestVpnStart, requestConsent, null);
            return Unit.INSTANCE;
        }
        if (!(value instanceof LoadedState)) {
            return Unit.INSTANCE;
        }
        StateData data = ((LoadedState) value).data;
        AccessResult status = data.status;
        if (stopIfRunning(status, stopVpn, resultState, busyState, pendingState)) {
            return Unit.INSTANCE;
        }
        if (Boolean.TRUE.equals(busyState.getValue()) || status instanceof ProfileEnd) {
            return Unit.INSTANCE;
        }
        if (!SubscriptionUtils.isActive(data.subscription)) {
            ConnectionScreenJobsKt.publishStatus(resultState, new DeviceStoreDenied(ACCESS_ENDED));
            return Unit.INSTANCE;
        }
        if (status instanceof FailedState && data.mode == BypassMode.OlcrtcWhitelist) {
            // The fallback offer taken through the white lists (whitelist_offer_connect): the
            // restricted bootstrap first, then the attempt.
            ConnectionScreenJobsKt.launchRestrictedBootstrap(scope, repository, resultState, busyState, () -> {
                start(repository, scope, resultState, busyState, stepState, startTimeState, pendingState, requestVpnStart, requestConsent);
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        }
        start(repository, scope, resultState, busyState, stepState, startTimeState, pendingState, requestVpnStart, requestConsent);
        return Unit.INSTANCE;
    }

    /**
     * Stops a VPN that is up or coming up (connected, reserve, reconnecting, connecting,
     * preparing); true when it did.
     */
    static boolean stopIfRunning(AccessResult status, fd0 stopVpn, c51 resultState, c51 busyState, c51 pendingState) {
        boolean connected = VpnConnectionUtilsKt.isConnectedState(status);
        if (!connected && !(status instanceof ProfileEmpty) && !(status instanceof ProfileMode)) {
            return false;
        }
        stopVpn.a();
        busyState.setValue(Boolean.FALSE);
        pendingState.setValue(null);
        ConnectionScreenJobsKt.publishStatus(resultState, connected ? ProfileEnd.INSTANCE : Idle.INSTANCE);
        return true;
    }

    /** Starts an attempt (see the class comment). */
    static void start(AccessRepository repository, CoroutineScope scope, c51 resultState, c51 busyState, c51 stepState,
            c51 startTimeState, c51 pendingState, ud0 requestVpnStart, ud0 requestConsent) {
        int step = VpnConnectionUtilsKt.readInt(stepState) + 1;
        busyState.setValue(Boolean.TRUE);
        stepState.setValue(step);
        startTimeState.setValue(ConnectionScreenJobsKt.attemptStartTime());
        pendingState.setValue(step);
        ConnectionScreenJobsKt.publishStatus(resultState, ProfileMode.INSTANCE);
        ConnectionScreenJobsKt.launchPrepareAndStart(scope, repository, resultState, busyState, requestVpnStart, requestConsent);
    }

    static final String ACCESS_ENDED = "\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f";
}
