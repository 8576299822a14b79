package unnamed

/** The event a HandlerBroadcaster hands to its nodes; nothing is asked of it here. */
open class BroadcastEvent
