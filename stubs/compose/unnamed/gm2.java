package unnamed;

/** kotlinx.coroutines statics: k is the NO_VALUE symbol, D the context's job, I its isActive. Declared only. */
public final class gm2 {
    public static Object k;

    private gm2() {
    }

    public static kotlinx.coroutines.Job D(kotlin.coroutines.CoroutineContext context) {
        return null;
    }

    public static boolean I(kotlin.coroutines.CoroutineContext context) {
        return false;
    }
}
