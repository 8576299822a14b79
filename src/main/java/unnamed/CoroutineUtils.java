package unnamed;

import java.io.Closeable;
import kotlin.coroutines.CoroutineContext;
import kotlin.io.CloseableKt;
import kotlinx.coroutines.CoroutineScope;

/**
 * Kotlin helpers under a changed holder: closeFinally is kotlin.io's closeFinally (what `use`
 * calls on the way out), combine is CoroutineContext.plus; scopeOf and getScope are AndroidX's
 * lifecycleScope of an activity.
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

    public static CoroutineScope scopeOf(ComposeActivityBase activity) {
        return activity.lifecycleScope;
    }

    public static CoroutineScope getScope(ComposeActivityBase activity) {
        return activity.lifecycleScope;
    }
}
