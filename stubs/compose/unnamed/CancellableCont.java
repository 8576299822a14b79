package unnamed;

import kotlin.coroutines.Continuation;

/** kotlinx.coroutines' CancellableContinuationImpl as suspendCancellableCoroutine compiles it (declared only). */
public class CancellableCont {
    public CancellableCont(int resumeMode, Continuation<?> delegate) {
    }

    public void initCancellability() {
    }

    public void resumeWith(Object result) {
    }

    public void invokeOnCancellation(Object handler) {
    }

    /**
     * Null here; the real one returns COROUTINE_SUSPENDED or the result.
     */
    public Object getResult() {
        return null;
    }

    public boolean cancel(Throwable cause) {
        return false;
    }
}
