package unnamed

import kotlin.coroutines.Continuation

/** The drag block a draggable node runs at user-input priority (an R8-merged suspend lambda, kind 19); nothing runs it here. */
class DragBlock(
    forwardDeltas: suspend ((DragDeltaEvent) -> Unit) -> Unit,
    dispatcher: Dispatcher,
    completion: Continuation<Any?>?,
    kind: Int,
)
