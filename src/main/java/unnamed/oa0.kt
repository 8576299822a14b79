package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * A flow operator of kotlinx.coroutines.flow under a shortened name; the first commit builds kind
 * 1, dropWhile: values are dropped while [predicate] (a suspend (value) -> Boolean) holds, and every
 * value from the first one it refuses on is passed on (the collector is FlowFilter's mode 0).
 */
class oa0(
    private val upstream: Flow<Any?>,
    private val predicate: Any?,
    private val kind: Int,
) : ha0 {
    override suspend fun a(collector: ia0) {
        if (kind != 1) {
            throw UnsupportedOperationException("flow operator kind $kind")
        }
        upstream.collect(FlowFilter(oq1(), collector, predicate as wp1))
    }
}
