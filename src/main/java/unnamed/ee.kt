package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.yield

/**
 * The producer block that kotlinx.coroutines.flow combine launches for each input flow (a
 * suspend (CoroutineScope) -> Unit, h being invoke with the continuation last): it sends every
 * value of flows[index] into [channel] as kk0(index, value) and yields after each, and the last
 * producer to finish closes the channel.
 */
class ee(
    private val flows: Array<ha0>,
    private val index: Int,
    private val remaining: AtomicInteger,
    private val channel: pp,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : ud0 {
    private suspend fun run() {
        try {
            flows[index].a(object : ia0 {
                override suspend fun l(value: Any?) {
                    channel.send(kk0(index, value))
                    yield()
                }
            })
        } finally {
            if (remaining.decrementAndGet() == 0) {
                channel.f(null)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun h(a: Any?, b: Any?): Any? {
        val block: suspend () -> Any? = { run() }
        return block.startCoroutineUninterceptedOrReturn(b as Continuation<Any?>)
    }
}
