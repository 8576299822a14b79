package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The screen's suspending refresh (a suspend () -> PermissionEvent, compiled as a Function1 of
 * the continuation; kind 0, the only kind used): the subscription reloaded from the backend
 * (AccessRepository.loadState).
 */
public final class RefreshAction implements qd0 {
    public final AccessRepository repository;
    public final int kind;

    public RefreshAction(AccessRepository repository, Continuation completion, int kind) {
        this.repository = repository;
        this.kind = kind;
    }

    @Override
    public Object i(Object continuation) {
        return repository.loadState((Continuation) continuation);
    }
}
