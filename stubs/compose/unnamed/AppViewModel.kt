package unnamed

/**
 * Compose foundation's clickable node (AbstractClickableNode) as its press jobs use it: the
 * interaction source it emits to (null when it has none) and the presses it keeps.
 */
open class AppViewModel(@JvmField val eventSink: KeyStore2?) {
    @JvmField var primaryJob: PendingJob2? = null
    @JvmField var secondaryJob: PendingJob2? = null
    /** Its interaction cleanup (MainActivityActionHandlerLibraryParts kind 0): plain shells. */
    @JvmField var activeJob: Any? = null
    @JvmField var pendingJob: PendingJob2? = null
    @JvmField var pendingJobs: ObjectSetBuffer? = null

    fun resetState() {
    }

    fun viewModelScope(): kotlinx.coroutines.CoroutineScope? = null
}
