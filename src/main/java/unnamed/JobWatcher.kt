/*
 * Reads pointer drag events from the owner's channel in a loop while the coroutine is active. A
 * start event notifies the owner, then a block at user-input priority on the owner's scroll
 * dispatcher forwards deltas until a stop or cancel event. The shared `event` variable carries the
 * ending event back out to pick the owner callback.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Reads drag events from the owner's channel while active. Each started drag forwards its deltas
 * at user-input priority until it stops or is cancelled.
 */
fun dragEventProcessor(owner: ExternalOwner): suspend CoroutineScope.() -> Unit = {
    while (isActive) {
        var event: PointerDragEvent? = owner.eventChannel?.receive()
        val started = event
        if (started is DragStartEvent) {
            owner.onDragStarted(started)
            try {
                val forwardDeltas: suspend ((DragDeltaEvent) -> Unit) -> Unit = { processDelta ->
                    while (true) {
                        // The first pass sees the start event, which is not a delta, so forwarding
                        // begins with the next received event.
                        val current = event
                        if (current is DragStopEvent || current is DragCancelEvent) {
                            break
                        }
                        (current as? DragDeltaEvent)?.let { processDelta(it) }
                        event = owner.eventChannel?.receive()
                    }
                }
                val dispatcher = owner.scrollDispatcher
                dispatcher.runWithPriority(InputPriority.UserInput, DragBlock(forwardDeltas, dispatcher, null, 19))
                // `event` now holds whatever ended the forwarding loop.
                val last = event
                if (last is DragStopEvent) {
                    owner.onDragStopped(last)
                } else if (last is DragCancelEvent) {
                    owner.onDragCancelled()
                }
            } catch (e: CancellationException) {
                // Cancellation while forwarding is reported to the owner as a cancelled drag.
                owner.onDragCancelled()
            }
        }
    }
}
