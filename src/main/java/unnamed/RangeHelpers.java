/*
 * Static forwards that return exactly what the Kotlin library call returns; the private
 * constructor keeps the class from being instantiated.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlinx.coroutines.BuildersKt;

/**
 * kotlin.ranges.RangesKt (until, coerceIn) and kotlinx.coroutines.BuildersKt.runBlocking under a
 * changed name.
 */
public final class RangeHelpers {
    private RangeHelpers() {
    }

    public static IntRange until(int start, int end) {
        return RangesKt.until(start, end);
    }

    /**
     * Clamps value into [minimum, maximum], e.g. coerceIn(15, 0, 10) gives 10; Kotlin throws when
     * minimum exceeds maximum.
     */
    public static long coerceIn(long value, long minimum, long maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static Object runBlocking(CoroutineContext context, Function2 block) throws InterruptedException {
        return BuildersKt.runBlocking(context, block);
    }
}
