package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The job openProtectedPage launches: opens the protected subscription page for the management
 * mode (see ConnectionScreenJobsKt.openSubscriptionPage), with the page progress in pageState and
 * the notice line in resultState. (SubscribeContinuation.kt's subscribe is the same job written
 * over other state types; it compiles to SubscribeContinuationKt.)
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
        return ConnectionScreenJobsKt.openSubscriptionPage(repository, managementMode, openAccountUrl, startedAt, pageState,
                resultState, (Continuation) continuation);
    }
}
