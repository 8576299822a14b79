package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * The dropWhile collector of kotlinx.coroutines.flow, taking a plain FlowCollector: values are
 * dropped while [predicate] holds; [passed] records the first refusal, after which every value is
 * passed on. The work is FlowFilter's mode 0.
 */
class qa0(
    passed: oq1,
    downstream: FlowCollector<Any?>,
    predicate: wp1,
) : ia0 {
    private val filter = FlowFilter(passed, downstream.asIa0(), predicate)

    override suspend fun l(value: Any?) = filter.l(value)
}
