package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * kotlinx.coroutines.flow.internal.AbstractSharedFlow under its shortened name: the slot table of
 * a shared or state flow. e is the slot array (null until the first collector), c is allocateSlot,
 * f is freeSlot, d is createSlot, e() is createSlotArray and g is subscriptionCount.
 */
abstract class o0 {
    /** The slots; grown by doubling when every slot is taken. */
    @JvmField
    var e: Array<p0?>? = null

    private var nCollectors = 0

    private var nextIndex = 0

    private var subscriptions: i32? = null

    abstract fun d(): p0

    abstract fun e(): Array<p0?>

    /** Takes a free slot for a new collector, creating or growing the slot array as needed. */
    fun c(): p0 {
        var slot: p0
        val count: i32?
        synchronized(this) {
            val current = e
            val slots = when {
                current == null -> e().also { e = it }
                nCollectors >= current.size -> current.copyOf(2 * current.size).also { e = it }
                else -> current
            }
            var index = nextIndex
            while (true) {
                slot = slots[index] ?: d().also { slots[index] = it }
                index++
                if (index >= slots.size) index = 0
                if ((slot as Slot).allocate(this)) break
            }
            nextIndex = index
            nCollectors++
            count = subscriptions
        }
        count?.let { synchronized(it) { it.h((it.value as Int) + 1) } }
        return slot
    }

    /** Gives back a collector's slot and resumes whatever the slot had parked. */
    fun f(slot: p0) {
        val count: i32?
        val resumes: Array<Continuation<Unit>?>
        synchronized(this) {
            nCollectors--
            count = subscriptions
            if (nCollectors == 0) nextIndex = 0
            resumes = (slot as Slot).free(this)
        }
        for (cont in resumes) cont?.resume(Unit)
        count?.let { synchronized(it) { it.h((it.value as Int) - 1) } }
    }

    /** subscriptionCount: a state flow of the number of collectors, made on first use. */
    fun g(): ha0 {
        synchronized(this) {
            return subscriptions ?: i32(nCollectors).also { subscriptions = it }
        }
    }

    /** AbstractSharedFlowSlot's allocateLocked and freeLocked, as the slots of an o0 do them. */
    interface Slot {
        fun allocate(flow: o0): Boolean

        fun free(flow: o0): Array<Continuation<Unit>?>
    }
}
