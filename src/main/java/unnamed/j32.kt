package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

/**
 * kotlinx.coroutines.flow.StateFlowSlot under its shortened name, the per-collector slot of an
 * i32. a holds null (free), zz.P (NONE: taken, nothing pending), zz.Q (PENDING: an update came
 * in) or the collector's parked continuation.
 */
class j32 : p0(), o0.Slot {
    @JvmField
    val a = AtomicReference<Any?>(null)

    override fun allocate(flow: o0): Boolean {
        if (a.get() != null) return false
        a.set(zz.P)
        return true
    }

    override fun free(flow: o0): Array<Continuation<Unit>?> {
        a.set(null)
        return arrayOf()
    }
}
