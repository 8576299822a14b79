package unnamed

/**
 * A scrollable or draggable state as its jobs name it: runWithPriority is scroll/drag (the block
 * at a MutatePriority); dispatch is what a back callback (OperatorSubscriber) hands its state to
 * outside state 0. Nothing runs it here.
 */
interface Dispatcher {
    fun dispatch(state: SubscriptionState)

    suspend fun runWithPriority(priority: InputPriority, block: Any?)
}
