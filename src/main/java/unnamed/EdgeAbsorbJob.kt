/*
 * Emits the pending job to the owner's event sink as a delta event, as itself, or as a velocity
 * event, chosen by mode.
 */
package unnamed

private class EdgeAbsorbJob(
    private val owner: AppViewModel,
    private val pendingJob: PendingJob2,
    private val mode: Int,
) {
    suspend fun invokeSuspend() {
        val collector = owner.eventSink ?: return
        when (mode) {
            0, 1 -> collector.emit(EdgeDeltaEvent(pendingJob))
            2 -> collector.emit(pendingJob)
            else -> collector.emit(EdgeVelocityEvent(pendingJob))
        }
    }
}
