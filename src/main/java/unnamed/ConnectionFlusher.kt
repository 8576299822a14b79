/*
 * Runs a frame loop that parks until the pool reports pending work, runs a FrameTask on the
 * clock's next frame, then pulls moved connections and their states out of the pool. All pool
 * state is read and changed under pool.lock, and the scratch lists and sets are made once per run
 * and handed to every FrameTask. The companion helpers dispose queued and tracked sessions and
 * copy queued connections into a caller's list.
 */
package unnamed

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

// The high bit of every byte of a control word.
private const val HIGH_BITS = -0x7f7f7f7f7f7f7f80L

/** Calls [action] for every occupied slot of [set], walking its control words byte by byte. */
private inline fun forEachOccupied(set: x41, action: (Any?) -> Unit) {
    val elements = set.b
    val metadata = set.a
    // Words up to index metadata.size - 2 are scanned, so with fewer than two control words
    // nothing is visited.
    val lastIndex = metadata.size - 2
    if (lastIndex < 0) return
    var wordIndex = 0
    while (true) {
        var word = metadata[wordIndex]
        // A word is skipped only when each of its bytes has the high bit set and bit 0 clear; any
        // other byte makes its slots get checked.
        if ((word.inv() shl 7) and word and HIGH_BITS != HIGH_BITS) {
            // This is 7 on the last scanned word and 8 on every earlier one: with lastIndex 1,
            // word 0 covers slots 0 to 7 and word 1 covers slots 8 to 14.
            val count = 8 - ((wordIndex - lastIndex).inv() ushr 31)
            for (slot in 0 until count) {
                // A byte below 128 (high bit clear) marks an occupied slot, whose index is word
                // index times 8 plus byte position, so word 2, byte 5 is slot 21.
                if ((word and 0xffL) < 128L) {
                    action(elements[(wordIndex shl 3) + slot])
                }
                word = word shr 8
            }
            if (count != 8) return
        }
        if (wordIndex == lastIndex) return
        wordIndex++
    }
}

internal class ConnectionFlusher(private val pool: ConnectionPool) {

    suspend fun run(clock: FrameClock) {
        val removed = ArrayList<Any?>()
        val added = ArrayList<Any?>()
        val queued = ArrayList<Any?>()
        val pendingSet = x41()
        val appliedSet = x41()
        val observedSet = x41()
        val observedView = SetView(observedSet)
        val trackedSet = x41()
        while (true) {
            synchronized(pool.lock) {}
            if (!pool.hasPendingWork()) {
                // Park until the pool reports work; the check is repeated under the lock.
                suspendCancellableCoroutine<Unit> { continuation ->
                    val ready = synchronized(pool.lock) {
                        // Checking again under the lock catches work reported after the first
                        // check, so the coroutine resumes at once instead of storing its
                        // continuation.
                        if (pool.hasPendingWork()) {
                            continuation
                        } else {
                            pool.workContinuation = continuation
                            null
                        }
                    }
                    // resume is called only after the synchronized block has released the lock.
                    ready?.resume(Unit)
                }
            }
            // When the pool should not keep running, the loop goes back to waiting without
            // requesting a frame.
            if (!pool.shouldKeepRunning()) continue
            clock.awaitFrame(
                FrameTask(pool, observedSet, trackedSet, removed, added, pendingSet, queued, appliedSet, observedView)
            )
            val moved = synchronized(pool.lock) {
                if (pool.movedConnections.isNotEmpty()) {
                    // The moved list is copied and cleared inside one locked block, together with
                    // the index tables, the links and the states.
                    val snapshot = BufferConversions.toBuffer(pool.movedConnections)
                    pool.movedConnections.clear()
                    val index = pool.connectionIndex
                    (index.byKey as IndexTable).clear()
                    (index.byValue as IndexTable).clear()
                    pool.connectionLinks.clear()
                    val buffer = ObjectBuffer(snapshot.size)
                    val items = snapshot.items
                    val count = snapshot.size
                    for (position in 0 until count) {
                        val connection = items[position] as Connection
                        // Each moved connection is paired with the state removed for it;
                        // connectionStates is then cleared, dropping states of connections that
                        // were not moved.
                        val state = pool.connectionStates.remove(connection)
                        buffer.add(ConnectionEntry(connection, state))
                    }
                    pool.connectionStates.clear()
                    buffer
                } else {
                    ObjectBuffers.empty
                }
            }
            val movedItems = moved.items
            val movedCount = moved.size
            for (position in 0 until movedCount) {
                val entry = movedItems[position] as ConnectionEntry
                val connection = entry.connection as Connection
                val state = entry.state as ConnectionState
            }
            val signal = pool.frameSignal
            (signal.counter as AtomicCounter).set(0)
            (signal.listeners as Broadcaster).send(ListenerAction(12))
        }
    }

    companion object {

        @JvmStatic
        fun disposeAll(
            pool: ConnectionPool,
            removed: MutableList<Any?>,
            added: MutableList<Any?>,
            queued: MutableList<Any?>,
            sessionsA: x41,
            sessionsB: x41,
            sessionsC: x41,
            sessionsD: x41,
        ) {
            synchronized(pool.lock) {
                removed.clear()
                added.clear()
                // Queued sessions and those in sessionsA and sessionsD are cancelled and
                // discarded, sessionsB sessions are only finished, and sessionsC is not walked
                // before b() is called on it.
                for (index in 0 until queued.size) {
                    val item = queued[index] as Session
                    item.cancel()
                    pool.discard(item)
                }
                queued.clear()
                forEachOccupied(sessionsA) { element ->
                    val item = element as Session
                    item.cancel()
                    pool.discard(item)
                }
                sessionsA.b()
                forEachOccupied(sessionsB) { element ->
                    (element as Session).finish()
                }
                sessionsB.b()
                sessionsC.b()
                forEachOccupied(sessionsD) { element ->
                    val item = element as Session
                    item.cancel()
                    pool.discard(item)
                }
                sessionsD.b()
            }
        }

        @JvmStatic
        fun drainPending(list: MutableList<Connection>, pool: ConnectionPool) {
            // The list is cleared first, outside the lock, so it ends up holding only the queued
            // connections, in queue order.
            list.clear()
            synchronized(pool.lock) {
                val pending = pool.queuedConnections
                for (index in 0 until pending.size) {
                    list.add(pending[index] as Connection)
                }
                pool.queuedConnections.clear()
            }
        }
    }
}
