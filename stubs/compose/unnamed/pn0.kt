package unnamed

/**
 * Compose foundation's MutableInteractionSource under its shortened name (Modifier.indication's and
 * a text field's interaction source); submit is emit, as a delayed press (DelayedAssignContinuation)
 * calls it.
 */
interface pn0 {
    suspend fun submit(value: PendingJob2)
}
