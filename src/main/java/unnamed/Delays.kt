package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * kotlinx.coroutines.delay under a changed holder. delay(ms) suspends; delay(ms, continuation)
 * is the same call in the compiled form (it returns COROUTINE_SUSPENDED or Unit).
 */
object Delays {
    @JvmStatic
    suspend fun delay(timeMillis: Long) {
        kotlinx.coroutines.delay(timeMillis)
    }

    @JvmStatic
    @JvmName("delayWith")
    fun delay(timeMillis: Long, continuation: Continuation<Any?>): Any? {
        val block: suspend () -> Unit = { kotlinx.coroutines.delay(timeMillis) }
        return block.startCoroutineUninterceptedOrReturn(continuation)
    }
}
