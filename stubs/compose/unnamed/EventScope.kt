package unnamed

/** Compose UI's AwaitPointerEventScope as a selection gesture reads it: awaitEvent is awaitPointerEvent(pass), node the input node (its size), touchPadding extendedTouchPadding. */
interface EventScope {
    val node: Node

    fun touchPadding(): Long

    suspend fun awaitEvent(phase: SessionPhase): PointerEvent

    /** The pointer input node: size is its packed IntSize. */
    interface Node {
        val size: Long
    }
}
