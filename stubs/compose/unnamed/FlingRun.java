package unnamed;

import kotlin.coroutines.Continuation;

/** The fling body DefaultFlingBehavior.performFling runs in its motion context (an R8-merged suspend lambda); nothing runs it here. */
public class FlingRun {
    public FlingRun(float initialVelocity, FlingBehavior flingBehavior, FlingScrollAdapter scope, Continuation<Object> completion) {
    }
}
