package unnamed

import android.os.Handler
import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/** Compose UI's AndroidUiDispatcher (frameClock is its MonotonicFrameClock element) and the MonotonicFrameClock others name FrameClock (awaitFrame and c are withFrameNanos); nothing runs it here. */
class FrameClock(choreographer: Choreographer, handler: Handler) : CoroutineDispatcher() {
    @JvmField
    var frameClock: CoroutineContext? = null

    override fun dispatch(context: CoroutineContext, block: Runnable) {
    }

    suspend fun awaitFrame(onFrame: Any?): Any? = null

    /** withFrameNanos under the name ConnectionTaskLambdaLibraryParts calls. */
    suspend fun c(onFrame: Any?): Any? = null

    companion object
}
