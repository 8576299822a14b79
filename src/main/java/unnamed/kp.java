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
}
