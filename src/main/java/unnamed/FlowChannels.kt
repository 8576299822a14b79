package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * kotlinx.coroutines.flow.FlowKt's channel helpers under another name: emitAll is emitAllImpl,
 * which emits every element of [channel] into [collector], called with the continuation last.
 * With [consume] the channel is cancelled when emitting ends (the public emitAll does this).
 */
object FlowChannels {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun emitAll(collector: FlowCollector<Any?>?, channel: ReceiveChannel<Any?>, consume: Boolean, continuation: Continuation<*>): Any? {
        requireNotNull(collector)
        val block: suspend () -> Any? = {
            if (consume) {
                collector.emitAll(channel)
            } else {
                for (element in channel) {
                    collector.emit(element)
                }
            }
        }
        return block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }
}
