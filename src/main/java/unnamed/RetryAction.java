package unnamed;

import java.util.List;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;

/**
 * Retry after a failed load or connection: runs the activity's retry hook (MainScreen argument
 * 29), clears the busy state and the retry count, and loads the session again.
 */
public final class RetryAction implements fd0 {
    public final fd0 onRetry;
    public final CoroutineScope scope;
    public final c51 resultState;
    public final c51 retryCountState;
    public final c51 busyState;
    public final List servers;
    public final AccessRepository repository;

    public RetryAction(fd0 onRetry, CoroutineScope scope, c51 resultState, c51 retryCountState, c51 busyState, List servers,
            AccessRepository repository) {
        this.onRetry = onRetry;
        this.scope = scope;
        this.resultState = resultState;
        this.retryCountState = retryCountState;
        this.busyState = busyState;
        this.servers = servers;
        this.repository = repository;
    }

    @Override
    public Object a() {
        onRetry.a();
        busyState.setValue(Boolean.FALSE);
        retryCountState.setValue(0);
        Object value = resultState.getValue();
        if (value instanceof LoadedState) {
            AccessResult status = ((LoadedState) value).data.status;
            if (status instanceof ProfileErrorInfo || status instanceof FailedState) {
                ConnectionScreenJobsKt.publishStatus(resultState, Idle.INSTANCE);
            }
            ConnectionScreenJobsKt.launchRefresh(scope, repository, servers, resultState, null);
        } else {
            // An error or a missing session: start over from the first load.
            resultState.setValue(Empty.INSTANCE);
            ConnectionScreenJobsKt.launchLoad(scope, repository, servers, resultState, retryCountState);
        }
        return Unit.INSTANCE;
    }
}
