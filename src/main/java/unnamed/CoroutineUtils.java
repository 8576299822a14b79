package unnamed;

import java.io.Closeable;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;

/**
 * Kotlin helpers under a changed holder: closeFinally is kotlin.io's closeFinally (what `use`
 * calls on the way out), combine is CoroutineContext.plus.
 */
public final class CoroutineUtils {
    private CoroutineUtils() {
    }

    public static void closeFinally(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    public static CoroutineContext combine(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }
}
