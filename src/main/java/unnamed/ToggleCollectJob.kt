/*
 * Launches ReminderBody with the delta, then suspends until source returns a flag, then launches
 * PostAction with that flag. Both launched blocks share the same state and listener.
 */
package unnamed

private class ToggleCollectJob(
    private val scope: CoroutineScope2,
    private val animationState: MutableState,
    private val listener: EventSink,
) {
    suspend fun invoke(
        source: ResettableDensity,
        delta: Delta,
    ) {
        scope.launch(block = ReminderBody(animationState, delta.packedValue, listener, null, 4))
        val shouldRespond: Boolean = source.awaitCancellation()
        scope.launch(block = PostAction(animationState, shouldRespond, listener, null))
    }
}
