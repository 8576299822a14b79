package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest

/**
 * kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest under its shortened name: collects
 * [flow] through the real transformLatest with [transform] (a suspend (ia0, value) -> Unit),
 * then a buffer of [capacity] with [overflow], in [context].
 */
class wp(
    private val transform: Any?,
    private val flow: Flow<Any?>,
    private val context: CoroutineContext,
    private val capacity: Int,
    private val overflow: BufferOverflow,
) : ha0 {
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override suspend fun a(collector: ia0) {
        val size = if (capacity == -3) Channel.BUFFERED else capacity
        // The first-commit transforms take their collector as an ia0, so the library's collector
        // is handed over as one.
        val block = transform as suspend (ia0, Any?) -> Any?
        flow.transformLatest<Any?, Any?> { value -> block(this.asIa0(), value) }
            .buffer(size, overflow)
            .flowOn(context)
            .collect(collector)
    }
}
