package unnamed

import kotlin.coroutines.coroutineContext

/**
 * kotlinx.coroutines.flow.SafeFlow, the flow { } builder, under its shortened name: collecting runs
 * [block] with the collector (wrapped in an hu1) as its receiver. The first commit builds it with
 * kind 0 only.
 */
class lu1(
    private val kind: Int,
    private val block: Any?,
) : ha0 {
    @Suppress("UNCHECKED_CAST")
    override suspend fun a(collector: ia0) {
        val safe = hu1(collector, coroutineContext)
        try {
            (block as suspend (Any?) -> Unit)(safe)
        } finally {
            safe.r()
        }
    }
}
