package unnamed

/** Compose foundation's ScrollingLogic (a scrollable's axis, direction and state); nothing is asked of it here. */
open class ScrollLogic
