package unnamed

import android.os.Handler
import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Compose UI's AndroidUiDispatcher (a CoroutineDispatcher over Choreographer and a Handler;
 * frameClock is its MonotonicFrameClock element) and, as ConnectionFlusher names it, the frame
 * clock whose awaitFrame runs a frame task. Nothing runs it here.
 */
class FrameClock(choreographer: Choreographer, handler: Handler) : CoroutineDispatcher() {
    @JvmField
    var frameClock: CoroutineContext? = null

    override fun dispatch(context: CoroutineContext, block: Runnable) {
    }

    companion object
}
