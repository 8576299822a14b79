package unnamed;

/** kotlinx.coroutines' internal invokeOnCompletion(job, onCancelling, handler) under a changed holder. */
public final class JobHooks {
    public static void onCompletion(Object job, boolean onCancelling, DisposingHandler handler) {
    }
}
