package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shows what the VPN service reports on the loaded state: its status (errorInfo, or connected /
 * idle from active when it reported none) and, while connected, its transport (bypassMode). A
 * pending start (pendingState) ends once the service reports a connection. The screen rebuilds the
 * effect for each new report and reruns it for each new result: a report is shown once, so what the
 * screen or the user set after it (a denial, an error, an offer, a chosen mode) stays until a newer
 * report.
 */
public final class ModeSyncEffect implements ud0 {
    public final AccessResult errorInfo;
    public final BypassMode bypassMode;
    public final boolean active;
    public final c51 resultState;
    public final c51 pendingState;
    private boolean shown;

    public ModeSyncEffect(AccessResult errorInfo, BypassMode bypassMode, boolean active, c51 resultState, c51 pendingState,
            Continuation completion) {
        this.errorInfo = errorInfo;
        this.bypassMode = bypassMode;
        this.active = active;
        this.resultState = resultState;
        this.pendingState = pendingState;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        Object value = resultState.getValue();
        if (!(value instanceof LoadedState) || shown) {
            return Unit.INSTANCE;
        }
        shown = true;
        StateData data = ((LoadedState) value).data;
        AccessResult status = errorInfo;
        if (status == null) {
            // Without a report, an inactive service leaves a status of the screen's own (a check
            // in progress, an error) as it is.
            status = active ? AccessGranted.INSTANCE : VpnConnectionUtilsKt.isConnectedState(data.status) ? Idle.INSTANCE : data.status;
        }
        if (data.status instanceof FailedState && status == ProfileEmpty.INSTANCE) {
            // The fallback offer of a connection that hangs (SuspendTaskStep 2) stays while the
            // service still reports connecting.
            status = data.status;
        }
        // A stopping service still names the transport it ran; the user's choice stays.
        BypassMode mode = active && bypassMode != null && VpnConnectionUtilsKt.isConnectedState(status) ? bypassMode : data.mode;
        if (status != data.status || mode != data.mode) {
            resultState.setValue(new LoadedState(StateData.copy(data, status, null, mode, null, null, null, null, null, 16366)));
        }
        if (VpnConnectionUtilsKt.isConnectedState(status) && pendingState.getValue() != null) {
            pendingState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
