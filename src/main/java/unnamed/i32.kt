/*
 * Holds one current value that collectors observe as a conflated stream, much like a kotlinx
 * StateFlow. A null is stored as z42.M and read back as null. A setter writes the state under the
 * lock and then wakes every collector slot. An odd i means a wake-up pass is running, so a
 * concurrent setter only bumps the counter and leaves the waking to that pass. Each collector owns
 * a slot whose pending reference is the handshake between an update and the collector suspending.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class i32(initial: Any?) : o0(), ha0, ge0, g32, a51 {
    // Odd while collectors are being notified of an update.
    @JvmField
    var i: Int = 0

    @Volatile
    private var `_state$volatile`: Any? = initial

    override val value: Any?
        get() {
            val v = z42.M
            val current = j.get(this)
            return if (current === v) null else current
        }

    /**
     * This never returns normally. It loops, checks the job for cancellation and emits each state
     * unequal to the last one. The slot is released in finally on cancellation or when the
     * collector throws.
     */
    override suspend fun a(collector: ia0): Nothing {
        val slot = c() as j32
        try {
            val job = coroutineContext.k(f3.P) as ro0?
            var oldState: Any? = null
            while (true) {
                val newState = j.get(this)
                if (job != null && !job.b()) {
                    throw job.o()
                }
                if (oldState == null || oldState != newState) {
                    collector.l(if (newState === z42.M) null else newState)
                    oldState = newState
                }
                val pending = slot.a
                // An update arrived meanwhile: read the state again without suspending.
                if (pending.getAndSet(zz.P) === zz.Q) {
                    continue
                }
                // Parks a continuation in the slot. If the compareAndSet fails, a setter already
                // replaced the marker, so the continuation resumes at once and the loop reads the
                // state again.
                suspendCoroutineUninterceptedOrReturn<Unit> { uCont ->
                    val cont = yo(1, fn1.e0(uCont))
                    cont.v()
                    if (!pending.compareAndSet(zz.P, cont)) {
                        cont.g(Unit)
                    }
                    val result = cont.t()
                    if (result === wy.COROUTINE_SUSPENDED) result else Unit
                }
            }
        } finally {
            f(slot)
        }
    }

    /**
     * A conflated state already meets these requests, so the flow returns itself. That means
     * capacity 0, 1 or -2 with DROP_OLDEST, or capacity 0 or -3 with SUSPEND. Any other
     * combination is passed to sp.
     */
    override fun b(context: my, capacity: Int, overflow: jn): ha0 {
        if ((capacity >= 0 && capacity < 2 || capacity == -2) && overflow == jn.DROP_OLDEST ||
            (capacity == 0 || capacity == -3) && overflow == jn.SUSPEND
        ) {
            return this
        }
        return sp(this, context, capacity, overflow)
    }

    override fun d(): p0 {
        return j32()
    }

    @Suppress("UNCHECKED_CAST")
    override fun e(): Array<p0?> {
        return arrayOfNulls<j32>(2) as Array<p0?>
    }

    fun h(newValue: Any?) {
        i(null, newValue ?: z42.M)
    }

    /**
     * Does a compare-and-set when expect is non-null and a plain set otherwise. It returns false
     * only on a mismatched expectation, and true without waking anyone when the value already
     * equals update. Example: with i at 4, a setter makes it 5, wakes the slots and ends at 6. If
     * a concurrent setter sees 5 and makes it 7, the first pass finds 7 instead of 5, loops again
     * with seq 7 and ends at 8.
     */
    @Suppress("UNCHECKED_CAST")
    fun i(expect: Any?, update: Any?): Boolean {
        var seq: Int
        var slots: Array<p0?>?
        synchronized(this) {
            val current = j.get(this)
            if (expect != null && current != expect) {
                return false
            }
            if (current == update) {
                return true
            }
            j.set(this, update)
            val cur = i
            if ((cur and 1) != 0) {
                // Another thread is notifying collectors; it will pick up this update.
                i = cur + 2
                return true
            }
            seq = cur + 1
            i = seq
            slots = e
        }
        while (true) {
            val js = slots as Array<j32?>?
            if (js != null) {
                for (slot in js) {
                    if (slot != null) {
                        val pending = slot.a
                        while (true) {
                            val state = pending.get() ?: break
                            if (state === zz.Q) {
                                break
                            }
                            // An idle slot is set to zz.Q, so its collector's next getAndSet sees
                            // the update and loops. A parked continuation is swapped back to zz.P
                            // and resumed.
                            if (state === zz.P) {
                                if (pending.compareAndSet(state, zz.Q)) {
                                    break
                                }
                            } else if (pending.compareAndSet(state, zz.P)) {
                                (state as yo).g(Unit)
                                break
                            }
                        }
                    }
                }
            }
            // The pass ends only if no setter bumped i in the meantime. Otherwise it repeats with
            // the newest slots array and counter.
            synchronized(this) {
                val cur = i
                if (cur == seq) {
                    i = seq + 1
                    return true
                }
                slots = e
                seq = cur
            }
        }
    }

    override suspend fun l(value: Any?) {
        h(value)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val j: AtomicReferenceFieldUpdater<i32, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(i32::class.java, Any::class.java, "_state\$volatile")
                as AtomicReferenceFieldUpdater<i32, Any?>
    }
}
