package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn

/**
 * kotlinx.coroutines.flow.internal.ChannelFlowOperatorImpl under its shortened name: collects
 * [flow] through a buffer of [capacity] with [overflow], in [context], by the real buffer and
 * flowOn operators.
 */
class sp(
    private val flow: Flow<Any?>,
    private val context: CoroutineContext,
    private val capacity: Int,
    private val overflow: BufferOverflow,
) : ha0 {
    override suspend fun a(collector: ia0) {
        // OPTIONAL_CHANNEL (-3) is internal to the library; it asks for the default buffer.
        val size = if (capacity == -3) Channel.BUFFERED else capacity
        flow.buffer(size, overflow).flowOn(context).collect(collector)
    }
}
