package unnamed

/** Compose UI's AwaitPointerEventScope as the text-selection drags read it: awaitEvent is awaitPointerEvent(pass), handler.currentEvent the current event, viewConfig() the ViewConfiguration. */
interface ComposeState {
    val handler: Handler

    fun viewConfig(): ViewConfig

    suspend fun awaitEvent(pass: EventPass): ProfileReport

    suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend ComposeState.() -> T): T?

    /** The pointer input handler: its current event. */
    interface Handler {
        val currentEvent: ProfileReport
    }

    /** Compose UI's ViewConfiguration: longPressTimeoutMillis as pressTimeout. */
    interface ViewConfig {
        fun pressTimeout(): Long
    }
}
