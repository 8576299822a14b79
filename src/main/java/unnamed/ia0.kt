package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * kotlinx.coroutines.flow.FlowCollector under its shortened name: l is emit. Implementers write l;
 * emit calls it, so an ia0 serves wherever the real library takes a FlowCollector.
 */
interface ia0 : FlowCollector<Any?> {
    suspend fun l(value: Any?)

    override suspend fun emit(value: Any?) = l(value)
}
