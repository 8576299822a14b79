package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Compose runtime's MonotonicFrameClock.Key: CLOCK is the key every frame clock variant shares. */
public final class FrameClockKeys {
    public static CoroutineContext.Key<?> CLOCK;

    private FrameClockKeys() {
    }
}
