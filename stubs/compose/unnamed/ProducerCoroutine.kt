package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel

/** kotlinx.coroutines' ProducerCoroutine: a ProducerScope and a ReceiveChannel over its channel, with AbstractCoroutine.start declared only. */
class ProducerCoroutine(
    override val coroutineContext: CoroutineContext,
    override val channel: Channel<Any?>,
) : ProducerScope<Any?>, SendChannel<Any?> by channel, ReceiveChannel<Any?> by channel {
    fun start(start: StartMode, receiver: Any?, block: Any?) {
    }
}

/** BufferedChannel.close(cause, cancel) under its compiled form (declared only). */
fun SendChannel<Any?>.close(cause: Throwable?, cancel: Boolean): Boolean = false
