package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Opens the protected subscription page when a notification asked for it (MainScreen argument 35,
 * a tick): once per new tick, as soon as the session is loaded.
 */
public final class ProgressUpdater2 implements ud0 {
    public final int tick;
    public final c51 handledState;
    public final c51 resultState;
    public final Source source;
    public final CoroutineScope scope;
    public final c51 pageState;
    public final AccessRepository repository;
    public final ManagementMode managementMode;
    public final qd0 openAccountUrl;

    public ProgressUpdater2(int tick, c51 handledState, c51 resultState, Source source, CoroutineScope scope, c51 pageState,
            AccessRepository repository, ManagementMode managementMode, qd0 openAccountUrl, Continuation completion) {
        this.tick = tick;
        this.handledState = handledState;
        this.resultState = resultState;
        this.source = source;
        this.scope = scope;
        this.pageState = pageState;
        this.repository = repository;
        this.managementMode = managementMode;
        this.openAccountUrl = openAccountUrl;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        // FetchStateUpdater.kt's versionedStateApplier: once per new tick, once the session is loaded.
        return ((Function2) FetchStateUpdaterKt.versionedStateApplier(tick, (MutableState) handledState, (MutableState) resultState,
                source, scope, (MutableState) pageState, new ProfileRepository(repository), managementMode, (Function1) openAccountUrl))
                .invoke(coroutineScope, continuation);
    }
}
