package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Two actions of the connection screen that reload the session, chosen by kind; the argument is
 * an optional completion callback (a Function1 given true when the screen is loaded, or a
 * Function0 run then):
 * 1 reloads the subscription and the hosts (from the servers);
 * 2 binds this device under its name (the transfer step's confirm) and loads its session.
 */
public final class ScreenAction implements qd0 {
    public final CoroutineScope scope;
    public final c51 resultState;
    public final List servers;
    public final AccessRepository repository;
    public final String deviceName;
    public final int kind;

    public ScreenAction(CoroutineScope scope, c51 resultState, List servers, AccessRepository repository, int kind) {
        this.scope = scope;
        this.resultState = resultState;
        this.servers = servers;
        this.repository = repository;
        this.deviceName = null;
        this.kind = kind;
    }

    public ScreenAction(CoroutineScope scope, c51 resultState, AccessRepository repository, String deviceName, int kind) {
        this.scope = scope;
        this.resultState = resultState;
        this.servers = null;
        this.repository = repository;
        this.deviceName = deviceName;
        this.kind = kind;
    }

    @Override
    public Object i(Object onDone) {
        if (kind == 2) {
            ConnectionScreenJobsKt.launchBindDevice(scope, repository, deviceName, servers, resultState, onDone);
        } else {
            ConnectionScreenJobsKt.launchRefresh(scope, repository, servers, resultState, onDone);
        }
        return Unit.INSTANCE;
    }
}
