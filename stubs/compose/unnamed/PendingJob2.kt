package unnamed

/** Compose foundation's PressInteraction.Press, a press a clickable node emits and keeps. */
open class PendingJob2
