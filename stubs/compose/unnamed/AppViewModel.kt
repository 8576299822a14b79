package unnamed

/**
 * Compose foundation's clickable node (AbstractClickableNode) as its press jobs use it: the
 * interaction source it emits to (null when it has none) and the presses it keeps.
 */
open class AppViewModel(@JvmField val eventSink: KeyStore2?) {
    @JvmField var primaryJob: PendingJob2? = null
    @JvmField var secondaryJob: PendingJob2? = null
}
