/*
 * Collects into the given collector in one of two modes chosen by kind. Kind 0 runs a suspend
 * block against a wrapper around the collector. Any other kind builds a block from an array of
 * sources and starts it as a coroutine tied to the caller's continuation.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class TaskGroupRunner(
    private val kind: Int,
    private val payload: Any
) : ha0 {
    override suspend fun a(collector: ia) {
        when (kind) {
            0 -> {
                val block = payload as suspend (hu1) -> Unit
                val wrappedCollector = hu1(collector, coroutineContext)

                try {
                    block(wrappedCollector)
                } finally {
                    // r() runs in finally, so it executes even when the block throws or is
                    // cancelled.
                    wrappedCollector.r()
                }
            }
            else -> {
                val flows = payload as Array<ha0>
                val factory = r7(18, flows)
                val transform = wl2(3, null)
                val combineBlock = ps(flows, factory, transform, collector, null)
                // The caller suspends until the started coroutine resumes this continuation,
                // unless the start returns a result directly.
                suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
                    val coroutine = ja0(continuation, continuation.context)
                    kq1.n(coroutine, true, coroutine, combineBlock)
                }
            }
        }
    }
}
