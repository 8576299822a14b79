package unnamed

import kotlinx.coroutines.channels.Channel

/** Compose foundation's draggable node as its event loop reads it: the event channel, the drag callbacks and the state it drags. Declared only. */
abstract class ExternalOwner {
    @JvmField
    var eventChannel: Channel<PointerDragEvent>? = null

    abstract val scrollDispatcher: Dispatcher

    abstract fun onDragStarted(event: DragStartEvent)

    abstract fun onDragStopped(event: DragStopEvent)

    abstract fun onDragCancelled()
}
