package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The application's singletons: the preferences mode, set once by BravarixVpnApplication.onCreate,
 * and the scope its start coroutine runs in.
 */
public final class AppContainer {
    public static final AppContainer INSTANCE = new AppContainer();

    public static volatile DefaultMode preferences;

    public static final CoroutineScope scope =
            CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getDefault()));

    private AppContainer() {
    }
}
