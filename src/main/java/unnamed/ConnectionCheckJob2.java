package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * The connection screen's first load (a LaunchedEffect keyed on the repository): the cached
 * subscription at once, or the start step without a session, then the subscription from the
 * backend, merged with the latest server list. A newer attempt (retryCount moved on) drops it.
 * origin is the distribution channel the screen was opened for ("direct" by default).
 */
public final class ConnectionCheckJob2 implements ud0 {
    public final CoroutineScope scope;
    public final c51 retryCountState;
    public final AccessRepository repository;
    public final String origin;
    public final c51 latestItems;
    public final c51 resultState;

    public ConnectionCheckJob2(CoroutineScope scope, c51 retryCountState, AccessRepository repository, String origin,
            c51 latestItems, c51 resultState, Continuation completion) {
        this.scope = scope;
        this.retryCountState = retryCountState;
        this.repository = repository;
        this.origin = origin;
        this.latestItems = latestItems;
        this.resultState = resultState;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        return ConnectionScreenJobsKt.loadScreen(repository, latestItems, resultState, retryCountState, (Continuation) continuation);
    }
}
