package unnamed

import kotlinx.coroutines.channels.ChannelResult

/** kotlinx.coroutines.channels.ChannelResult's helpers under a shortened name: a is getOrNull. */
object zp {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(result: Any?): Any? = (result as ChannelResult<Any?>).getOrNull()
}
