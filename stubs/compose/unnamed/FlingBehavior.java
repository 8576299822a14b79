package unnamed;

import kotlin.coroutines.CoroutineContext;

/** Compose foundation's DefaultFlingBehavior: motionContext is its MotionDurationScale, the context the fling runs in. */
public class FlingBehavior {
    public CoroutineContext motionContext;
}
