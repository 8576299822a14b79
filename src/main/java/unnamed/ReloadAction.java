package unnamed;

import kotlin.coroutines.Continuation;

/**
 * The email step's suspending send (a suspend (recipient, purpose, method) -> SendResult, compiled
 * as a Function4 with the continuation last): AccessRepository.sendCode.
 */
public final class ReloadAction implements wd0 {
    public final AccessRepository repository;

    public ReloadAction(AccessRepository repository, Continuation completion) {
        this.repository = repository;
    }

    @Override
    public Object invoke(Object recipient, Object purpose, Object method, Object continuation) {
        return repository.sendCode((String) recipient, (String) purpose, (String) method, (Continuation) continuation);
    }
}
