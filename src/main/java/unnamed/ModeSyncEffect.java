package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shows what the VPN service reports on the loaded state: its status (errorInfo, or connected /
 * idle from active when it reported none) and its transport (bypassMode). A pending start
 * (pendingState) ends once the service reports a connection.
 */
public final class ModeSyncEffect implements ud0 {
    public final AccessResult errorInfo;
    public final BypassMode bypassMode;
    public final boolean active;
    public final c51 resultState;
    public final c51 pendingState;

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
        if (!(value instanceof LoadedState)) {
            return Unit.INSTANCE;
        }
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
        BypassMode mode = active && bypassMode != null ? bypassMode : data.mode;
        if (status != data.status || mode != data.mode) {
            resultState.setValue(new LoadedState(StateData.copy(data, status, null, mode, null, null, null, null, null, 16366)));
        }
        if (VpnConnectionUtilsKt.isConnectedState(status) && pendingState.getValue() != null) {
            pendingState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
