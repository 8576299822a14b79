package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Job
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first

/**
 * A class of the first commit under a shortened name that also holds statics. Its kotlinx.coroutines
 * members, calling the real operators: j is catchImpl (collects [flow] into a collector and returns
 * the upstream failure, or null when it completed), u is first(predicate), m is
 * distinctUntilChanged, h is buffer(capacity); M makes a clip entry of an annotated string (a plain
 * shell). As a base class it is Compose's Outline: w() is its bounds.
 */
abstract class dx {
    abstract fun w(): jq1

    companion object {
        @JvmStatic
        suspend fun j(flow: Flow<Any?>, collector: FlowCollector<Any?>): Throwable? {
            var fromDownstream: Throwable? = null
            try {
                flow.collect { value ->
                    try {
                        collector.emit(value)
                    } catch (e: Throwable) {
                        fromDownstream = e
                        throw e
                    }
                }
            } catch (e: Throwable) {
                // Failures of the downstream and the cancellation of this coroutine go on up; only
                // a failure of the upstream is returned. The library compares with the job's own
                // cancellation exception, which is internal API; any CancellationException of a
                // cancelled job counts here.
                val job = coroutineContext[Job]
                val cancelled = job != null && job.isCancelled && e is CancellationException
                if (e == fromDownstream || cancelled) throw e
                return e
            }
            return null
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        suspend fun u(flow: Flow<Any?>, predicate: Any?): Any? =
            flow.first(predicate as suspend (Any?) -> Boolean)

        @JvmStatic
        fun m(flow: Flow<Any?>): ha0 = asHa0(flow.distinctUntilChanged())

        @JvmStatic
        fun h(flow: Flow<Any?>, capacity: Int): ha0 = asHa0(flow.buffer(capacity))

        @JvmStatic
        fun M(text: ma?): Any? = null

        private fun asHa0(flow: Flow<Any?>): ha0 = flow as? ha0 ?: object : ha0 {
            override suspend fun a(collector: ia0) = flow.collect(collector)
        }
    }
}
