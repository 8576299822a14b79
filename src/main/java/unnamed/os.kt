package unnamed

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.yield

/**
 * kotlinx.coroutines.flow's combine collector under its shortened name: each value of the flow at
 * [index] goes into the shared channel as an IndexedValue, then the collector yields (as the real
 * library's combineInternal does).
 */
class os(private val channel: SendChannel<Any?>, private val index: Int) : ia0 {
    override suspend fun l(value: Any?) {
        channel.send(IndexedValue(index, value))
        yield()
    }
}
