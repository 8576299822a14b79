package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * kotlinx.coroutines.channels.ChannelIterator over [channel] (the channel's own iterator), with
 * hasNext called the way compiled code calls it, the continuation last.
 */
class ChannelIterator(channel: ReceiveChannel<Any?>) {
    private val iterator = channel.iterator()

    @Suppress("UNCHECKED_CAST")
    fun hasNext(continuation: Continuation<*>): Any? {
        val block: suspend () -> Any? = { iterator.hasNext() }
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    operator fun next(): Any? = iterator.next()
}
