package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * kotlinx.coroutines.Dispatchers under a shortened name: g is Dispatchers.IO.
 */
public final class r00 {
    public static final CoroutineDispatcher g = Dispatchers.getIO();

    private r00() {
    }
}
