package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * kotlinx.coroutines.flow.Flow under its shortened name: a is collect. Implementers write a;
 * collect calls it (wrapping a plain FlowCollector as an ia0), so an ha0 serves wherever the real
 * library takes a Flow.
 */
interface ha0 : Flow<Any?> {
    suspend fun a(collector: ia0)

    override suspend fun collect(collector: FlowCollector<Any?>) = a(collector.asIa0())
}
