/*
 * Holds the coroutine suspension marker, which a suspending call returns in place of a result.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * kotlin.coroutines.intrinsics.CoroutineSingletons under its shortened name.
 */
public final class wy {
    public static final Object COROUTINE_SUSPENDED = IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private wy() {
    }
}
