package unnamed

/** A Modifier.Node a HandlerBroadcaster hands each event to; nothing is asked of it here. */
open class HandlerNode

/** The suspend delivery of one event to one node (its body is in no file). */
suspend fun deliverTo(node: HandlerNode, event: () -> BroadcastEvent) {
}

/**
 * MutableVector<T>(content) as a Kotlin caller writes it, with its type argument; NodeStack itself
 * takes none, as SubscriptionUtilsLibraryParts names it raw.
 */
fun <T> NodeStack(content: Array<T?>): NodeStack = NodeStack(content as Array<Any?>)
