package unnamed

/** kotlinx.coroutines.channels.ReceiveChannel, as the channel a consumeEach loop cancels. */
typealias ChannelHandle = kotlinx.coroutines.channels.ReceiveChannel<Any?>
