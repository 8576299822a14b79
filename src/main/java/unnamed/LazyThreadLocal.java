/*
 * Holds lazy per-thread values chosen by kind: kind 0 builds a frame clock from the calling
 * thread's Looper and Choreographer, and any other kind a new Random. initialValue runs once per
 * thread, on that thread's first get.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import java.util.Random;
import kotlinx.coroutines.Job;

public final class LazyThreadLocal extends ThreadLocal {

    public final int kind;

    public LazyThreadLocal(int type) {
        this.kind = type;
    }

    @Override
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                Object obj = FrameClock.Companion;
                Choreographer choreographer = Choreographer.getInstance();
                Looper myLooper = Looper.myLooper();
                Job jobHandle = null;
                // A thread without a Looper gets Errors.fail with that message instead of a clock.
                if (myLooper != null) {
                    Handler handler = HandlerFactory.create(myLooper);
                    FrameClock uiDispatcher = new FrameClock(choreographer, handler);
                    return CoroutineUtils.combine(uiDispatcher, uiDispatcher.frameClock);
                } else {
                    Errors.fail("no Looper on this thread");
                    return jobHandle;
                }
            default:
                return new Random();
        }
    }
}
