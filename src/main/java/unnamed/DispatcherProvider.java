/*
 * Gives callers one shared handle on the coroutine IO dispatcher, fetched once at class
 * initialization.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** kotlinx.coroutines.Dispatchers.IO under a changed name. */
public final class DispatcherProvider {
    public static final CoroutineDispatcher IO = Dispatchers.getIO();

    private DispatcherProvider() {
    }
}
