package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.sync.Mutex

/**
 * kotlinx.coroutines' Mutex under a changed name, isLocked read as a function (ResettableDensity's gate): the real Mutex behind it.
 * R8 gave the Recomposer the same name: its members as ConnectionFlusher reads them (below) are declared only.
 */
class ConnectionPool {
    private val mutex = Mutex()

    fun isLocked(): Boolean = mutex.isLocked

    suspend fun lock() = mutex.lock(null)

    fun unlock(owner: Any?) = mutex.unlock(owner)

    lateinit var lock: Any
    var workContinuation: CancellableContinuation<Unit>? = null
    lateinit var movedConnections: MutableList<Any?>
    lateinit var connectionIndex: Index
    lateinit var connectionLinks: MutableMap<Any?, Any?>
    lateinit var connectionStates: MutableMap<Any?, Any?>
    lateinit var frameSignal: Signal
    lateinit var queuedConnections: MutableList<Any?>

    fun hasPendingWork(): Boolean = false

    fun shouldKeepRunning(): Boolean = false

    fun discard(session: Session) {
    }

    /** The Recomposer's movable-content index: by key and by value. */
    class Index {
        var byKey: Any? = null
        var byValue: Any? = null
    }

    /** The Recomposer's frame signal: a counter and its listeners. */
    class Signal {
        var counter: Any? = null
        var listeners: Any? = null
    }
}
