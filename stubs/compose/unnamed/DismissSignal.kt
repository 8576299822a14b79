package unnamed

import kotlinx.coroutines.channels.ReceiveChannel

/** The signal a shown floating toolbar waits on: its channel delivers the dismissal. */
class DismissSignal {
    lateinit var channel: ReceiveChannel<Any?>
}
