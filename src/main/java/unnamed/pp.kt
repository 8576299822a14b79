package unnamed

import kotlinx.coroutines.channels.Channel

/**
 * kotlinx.coroutines.channels.Channel under its shortened name, over a real channel: q is
 * tryReceive and w is receiveCatching (both give the ChannelResult boxed, for zp.a), f is close.
 */
class pp(private val channel: Channel<Any?>) : Channel<Any?> by channel {
    fun q(): Any? = channel.tryReceive()

    suspend fun w(): Any? = channel.receiveCatching()

    fun f(cause: Throwable?): Boolean = channel.close(cause)
}
