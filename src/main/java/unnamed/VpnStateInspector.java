package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Shows a new server list on the loaded state (kind 0; the only kind used): the servers' hosts
 * merged with the whitelist hosts the repository keeps (VpnConnectionUtilsKt.withWhitelist), the
 * transport mode left as it is.
 */
public final class VpnStateInspector implements ud0 {
    public final List servers;
    public final AccessRepository repository;
    public final c51 resultState;
    public final int kind;

    public VpnStateInspector(List servers, AccessRepository repository, c51 resultState, Continuation completion, int kind) {
        this.servers = servers;
        this.repository = repository;
        this.resultState = resultState;
        this.kind = kind;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        Object value = resultState.getValue();
        if (value instanceof LoadedState) {
            resultState.setValue(VpnConnectionUtilsKt.withWhitelist((Result2) value, ConnectionScreenJobsKt.hostEntriesOf(servers),
                    repository.whitelist(), ((LoadedState) value).data.mode));
        }
        return Unit.INSTANCE;
    }
}
