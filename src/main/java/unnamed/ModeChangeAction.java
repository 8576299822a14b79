package unnamed;

import kotlin.Unit;

/**
 * Changes the transport (takes a BypassMode): stores it in the repository (the server choice goes
 * back to Auto), stops a running VPN through stopVpn since it runs the other transport, and shows
 * the new mode.
 */
public final class ModeChangeAction implements qd0 {
    public final AccessRepository repository;
    public final fd0 stopVpn;
    public final c51 storedModeState;
    public final c51 storedPreferenceState;
    public final c51 resultState;

    public ModeChangeAction(AccessRepository repository, fd0 stopVpn, c51 storedModeState, c51 storedPreferenceState,
            c51 resultState) {
        this.repository = repository;
        this.stopVpn = stopVpn;
        this.storedModeState = storedModeState;
        this.storedPreferenceState = storedPreferenceState;
        this.resultState = resultState;
    }

    @Override
    public Object i(Object value) {
        BypassMode mode = (BypassMode) value;
        if (mode == storedModeState.getValue()) {
            return Unit.INSTANCE;
        }
        repository.setBypassMode(mode);
        repository.setServerMode(ServerMode.Auto);
        storedModeState.setValue(mode);
        storedPreferenceState.setValue(ServerMode.Auto);
        Object current = resultState.getValue();
        if (current instanceof LoadedState) {
            StateData data = ((LoadedState) current).data;
            AccessResult status = data.status;
            if (VpnConnectionUtilsKt.isConnectedState(status)) {
                stopVpn.a();
                status = ProfileEnd.INSTANCE;
            }
            resultState.setValue(new LoadedState(StateData.copy(data, status, null, mode, null, null, null, null, null, 16366)));
        }
        return Unit.INSTANCE;
    }
}
