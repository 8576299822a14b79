package unnamed

/** Compose foundation's drag helpers as the selection drags call them: drag, awaitTouchSlopOrCancellation (awaitSlop) and the pointer type's touch slop (declared only). */
object DragGestures {
    suspend fun drag(scope: ComposeState, pointerId: Long, onDrag: (TouchPoint) -> Unit): Boolean = false

    suspend fun awaitSlop(scope: ComposeState, pointerId: Long): TouchPoint? = null

    fun touchSlop(config: ComposeState.ViewConfig, type: Int): Float = 0f
}
