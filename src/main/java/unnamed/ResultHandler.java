package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Lambda;

/**
 * Shows an offline activation once it is ready (MainScreen argument 31, a tick): once per new tick
 * it binds this device under its name and loads the session it activated. Built with a kind and two
 * values it is a screen action instead (ScreenContent's and the settings' buttons: 3 and 17 call
 * the handler with the value (the backup-code card's "create", the website row's page), 6 calls it
 * with the shown backup code's result (going on without copying), 16 runs the update row's action
 * unless a check or download is running). Its arity, as Kotlin's function casts read it, follows the shape.
 */
public final class ResultHandler extends Lambda<Object> implements ud0, fd0 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int tick;
    public final c51 handledState;
    public final c51 resultState;
    public final AccessRepository repository;
    public final String deviceName;
    public final List servers;

    public ResultHandler(int tick, Continuation completion, c51 handledState, c51 resultState, AccessRepository repository,
            String deviceName, List servers) {
        super(2);
        this.kind = -1;
        this.first = null;
        this.second = null;
        this.tick = tick;
        this.handledState = handledState;
        this.resultState = resultState;
        this.repository = repository;
        this.deviceName = deviceName;
        this.servers = servers;
    }

    public ResultHandler(int kind, Object first, Object second) {
        super(0);
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.tick = 0;
        this.handledState = null;
        this.resultState = null;
        this.repository = null;
        this.deviceName = null;
        this.servers = null;
    }

    @Override
    public Object a() {
        switch (this.kind) {
            case 3:
            case 17:
                return ((qd0) this.first).i(this.second);
            case 6:
                return ((qd0) this.first).i(((CodeStore) this.second).result);
            case 16: {
                UpdateState state = (UpdateState) this.first;
                // A check or a download already running is not started again.
                if (state instanceof DownloadingState || CheckingState.INSTANCE.equals(state)) {
                    return Unit.INSTANCE;
                }
                return ((fd0) this.second).a();
            }
            default:
                throw new IllegalStateException("ResultHandler kind " + this.kind);
        }
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        if (tick <= VpnConnectionUtilsKt.readInt(handledState)) {
            return Unit.INSTANCE;
        }
        handledState.setValue(tick);
        return ConnectionScreenJobsKt.bindDevice(repository, deviceName, servers, resultState, (Continuation) continuation);
    }
}
