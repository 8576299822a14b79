/*
 * Delivers one event to each stacked HandlerNode in index order, reading the size once before the
 * loop.
 */
package unnamed

internal class HandlerBroadcaster {

    val handlers = NodeStack<HandlerNode>(arrayOfNulls(16))

    suspend fun invokeAll(event: BroadcastEvent) {
        val content = handlers.content
        val size = handlers.size
        for (index in 0 until size) {
            deliverTo(content[index] as HandlerNode) { event }
        }
    }
}
