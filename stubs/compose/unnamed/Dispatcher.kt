package unnamed

/** A scrollable or draggable state as its jobs name it (runWithPriority is scroll/drag at a MutatePriority) and the target a back callback dispatches to outside state 0; nothing runs it here. */
interface Dispatcher {
    fun dispatch(state: SubscriptionState)

    suspend fun runWithPriority(priority: InputPriority, block: Any?)
}
