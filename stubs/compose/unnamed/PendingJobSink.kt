package unnamed

/** Compose foundation's MutableInteractionSource as a delayed press submits to it (emit). */
interface PendingJobSink {
    suspend fun submit(value: PendingJob2)
}
