package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Compose's MotionDurationScale lookup: read is the scale factor a coroutine context holds. Declared only. */
public final class MotionScale {
    private MotionScale() {
    }

    public static float read(CoroutineContext context) {
        return 0.0F;
    }
}
