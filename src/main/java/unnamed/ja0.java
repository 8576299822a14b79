package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.internal.ScopeCoroutine;

/**
 * kotlinx.coroutines.internal.ScopeCoroutine under a shortened name, built from the caller's
 * continuation and its context (the order of the compiled call).
 */
public final class ja0 extends ScopeCoroutine<Object> {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public ja0(Continuation continuation, CoroutineContext context) {
        super(context, continuation);
    }
}
