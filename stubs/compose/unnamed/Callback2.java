package unnamed;

import android.view.Choreographer;

/**
 * An R8-merged callback: as FrameAwaiter makes it, the Choreographer frame callback that resumes a
 * withFrameNanos waiter (continuation, clock, onFrame); as ViewStateObserver makes it, kind 3 over
 * the observer. Nothing runs it here.
 */
public class Callback2 implements Choreographer.FrameCallback {
    public Callback2(Object first, Object second, Object third) {
    }

    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
