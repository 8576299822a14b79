package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * The job openProtectedPage launches: opens the protected subscription page for the management
 * mode through AccessRepository.subscribe (SubscribeContinuation.kt, compiled to
 * SubscribeContinuationKt), with the page progress in pageState and the notice line in resultState
 * (SubscribeStateCell), the loaded state being the profile it copies an error into.
 */
public final class SubscribeContinuation implements ud0 {
    public final AccessRepository repository;
    public final ManagementMode managementMode;
    public final qd0 openAccountUrl;
    public final long startedAt;
    public final c51 pageState;
    public final c51 resultState;

    public SubscribeContinuation(AccessRepository repository, ManagementMode managementMode, qd0 openAccountUrl, long startedAt,
            c51 pageState, c51 resultState, Continuation completion) {
        this.repository = repository;
        this.managementMode = managementMode;
        this.openAccountUrl = openAccountUrl;
        this.startedAt = startedAt;
        this.pageState = pageState;
        this.resultState = resultState;
    }

    @Override
    public Object h(Object coroutineScope, Object continuation) {
        // resultState is the screen's state cell (MutableStateCell), also a typed MutableState.
        return SubscribeContinuationKt.subscribe(repository, (CoroutineScope) coroutineScope, managementMode, (Function1) openAccountUrl,
                startedAt, new SubscribeStateCell(pageState, resultState, startedAt),
                (androidx.compose.runtime.MutableState) resultState, (Continuation) continuation);
    }
}
