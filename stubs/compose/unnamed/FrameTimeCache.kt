package unnamed

import android.view.Choreographer

/** Compose's AndroidUiFrameClock batching as FrameAwaiter type 0 reads it on KeyedFactory (R8 gave a tween factory and this cache one name; KeyedFactory itself is untouched): declared only. */
val KeyedFactory.choreographer: Choreographer
    get() = throw UnsupportedOperationException()

val KeyedFactory.lock: Any
    get() = throw UnsupportedOperationException()

val KeyedFactory.pendingCallbacks: MutableList<Any?>
    get() = throw UnsupportedOperationException()

var KeyedFactory.frameScheduled: Boolean
    get() = false
    set(value) {}

val KeyedFactory.frameCallback: Choreographer.FrameCallback
    get() = throw UnsupportedOperationException()
