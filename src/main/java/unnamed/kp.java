package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.DelayKt;

/**
 * A bag of statics under a shortened name. Its kotlinx.coroutines member: t is delay(timeMillis),
 * called with the continuation last.
 */
public final class kp {
    private kp() {
    }

    public static Object t(long timeMillis, Continuation<?> continuation) {
        return DelayKt.delay(timeMillis, (Continuation) continuation);
    }

    /** CallbackToFutureAdapter.getFuture, declared only. */
    public static java.util.concurrent.Future<Object> y(yw0 resolver) {
        return null;
    }
}
