package unnamed;

import kotlinx.coroutines.internal.LimitedDispatcherKt;

/**
 * A bag of merged statics. The kotlinx.coroutines member: s is checkParallelism (rejects a
 * parallelism below 1).
 */
public final class ao0 {
    private ao0() {
    }

    public static void s(int parallelism) {
        LimitedDispatcherKt.checkParallelism(parallelism);
    }
}
