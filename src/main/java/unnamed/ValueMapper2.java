/*
 * Single-method callback taking a value plus a coroutine Continuation and returning an Object.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueMapper2 {
    Object apply(Object value, Continuation continuation);
}
