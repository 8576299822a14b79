package unnamed;

/**
 * A loaded screen's values as the state holders that the fallback-to-whitelist offers
 * (SuspendTaskStep kinds 2 and 3, ConnectionTaskLambda kind 2) read and write, over the connection screen's resultState:
 * kind 0 the VPN status (null before a session is loaded; writing it publishes the status),
 * kind 1 whether the offer is already handled, that is, the transport is the white lists.
 */
public final class LoadedStatusCell implements c51, androidx.compose.runtime.MutableState<Object> {
    public final c51 resultState;
    public final int kind;

    public LoadedStatusCell(c51 resultState, int kind) {
        this.resultState = resultState;
        this.kind = kind;
    }

    @Override
    public Object getValue() {
        Object value = resultState.getValue();
        StateData data = value instanceof LoadedState ? ((LoadedState) value).data : null;
        if (kind == 1) {
            return Boolean.valueOf(data != null && data.mode == BypassMode.OlcrtcWhitelist);
        }
        return data != null ? data.status : null;
    }

    @Override
    public void setValue(Object value) {
        if (kind == 0) {
            ConnectionScreenJobsKt.publishStatus(resultState, (AccessResult) value);
        }
    }
}
