package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * A collector of a kotlinx.coroutines.flow operator under a shortened name, forwarding to
 * [downstream] through [action]. The first commit builds kind 1 with an xf2 (map: emits what the
 * action returns) and kind 3 with a b11 (onEach: runs the action, then emits the value).
 */
class ua0(
    private val kind: Int,
    private val downstream: FlowCollector<Any?>,
    private val action: Any?,
) : ia0 {
    @Suppress("UNCHECKED_CAST")
    override suspend fun l(value: Any?) {
        val block = action as suspend (Any?) -> Any?
        when (kind) {
            1 -> downstream.emit(block(value))
            3 -> {
                block(value)
                downstream.emit(value)
            }
            else -> throw UnsupportedOperationException("operator kind $kind")
        }
    }
}
