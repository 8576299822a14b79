package unnamed

import java.util.concurrent.CancellationException

/** Compose's PointerEventTimeoutCancellationException: a wait that ran out after [time] milliseconds. */
class DelayElapsedException(val time: Long) : CancellationException("Timed out waiting for $time ms")
