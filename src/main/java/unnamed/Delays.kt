package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * kotlinx.coroutines.delay under a changed holder. delay(ms) suspends; delay(ms, continuation)
 * is the same call in the compiled form (it returns COROUTINE_SUSPENDED or Unit).
 *
 * The announcement scope helpers are merged into the same holder: scopeKey is the key
 * AnnouncementNotifier records a scope's notifications under and puts into the notification's
 * announcement_scope extra; scopeFor is what MainActivity compares that extra with for the active
 * device. Both are KeyFormat.normalize, the form the per-device cache key uses, so a notification
 * posted for a device is accepted on that device and on no other.
 *
 * invalidateDraw is Compose's Modifier.Node invalidateDraw, merged here too (a plain shell: LayoutSpec's
 * text node calls it, nothing in the build runs it).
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

    /** kotlinx.coroutines' CoroutineContext.delay (the context's Delay), merged here; a plain shell. */
    @JvmStatic
    fun forContext(context: kotlin.coroutines.CoroutineContext): TimeoutScheduler = throw UnsupportedOperationException()

    @JvmStatic
    fun scopeKey(scope: String?): String = KeyFormat.normalize(scope)

    @JvmStatic
    fun scopeFor(deviceId: String?): String = scopeKey(deviceId)

    @JvmStatic
    fun invalidateDraw(node: NodeBase) {
    }
}
