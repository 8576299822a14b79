package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

/** A text-input session a SessionHost marks active until its close channel delivers. */
interface HostSession {
    val closeChannel: ReceiveChannel<Any?>
}
