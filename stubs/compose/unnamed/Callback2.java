package unnamed;

import android.view.Choreographer;

/** An R8-merged callback: FrameAwaiter's Choreographer frame callback (continuation, clock, onFrame) and ViewStateObserver's kind 3; nothing runs it here. */
public class Callback2 implements Choreographer.FrameCallback {
    public Callback2(Object first, Object second, Object third) {
    }

    @Override
    public void doFrame(long frameTimeNanos) {
    }
}
