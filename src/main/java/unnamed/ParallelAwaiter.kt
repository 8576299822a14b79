package unnamed

import java.util.concurrent.atomic.AtomicInteger

class ParallelAwaiter(
    private val deferreds: Array<ha0>,
    private val combiner: r7,
    private val collector: wl2,
    private val context: ia0
) {
    suspend fun invoke(scope: vy) {
        val v = z42.N
        val size = deferreds.size
        // With no inputs, nothing is collected.
        if (size == 0) return

        // Every slot starts as the sentinel v, which marks that no value has arrived yet.
        val objArr = arrayOfNulls<Any>(size)
        yh.S(0, size, v, objArr)

        val channel = fn1.z(size, 6, null)

        // Shared by all producers launched below
        val remaining = AtomicInteger(size)
        for (i in 0 until size) {
            de2.M(scope, null, null, ee(deferreds, i, remaining, channel, null), 3)
        }

        // Round number in which each slot was last updated
        val addrs = ByteArray(size)
        var blocker = 1
        var remainingOps = size

        while (true) {
            var snapshot0 = zp.a(channel.w()) as kk0?
            if (snapshot0 == null) break

            do {
                val threadIdx = snapshot0!!.a
                val prevValue = objArr[threadIdx]
                objArr[threadIdx] = snapshot0.b

                if (prevValue === v) {
                    // Counts down only on a slot's first value, so it reaches zero once every
                    // input has produced a value.
                    remainingOps--
                }

                // A second update to the same slot within one round ends the round
                if (addrs[threadIdx].toInt() == blocker) break

                addrs[threadIdx] = blocker.toByte()

                // Take whatever is already buffered without suspending
                snapshot0 = zp.a(channel.q()) as kk0?
            } while (snapshot0 != null)

            // Nothing is emitted until every slot has a value; after that, every round emits.
            if (remainingOps == 0) {
                val finalArray = arrayOfNulls<rw>((combiner.g as Array<ha0>).size)
                yh.Q(objArr, finalArray, 0, 0, 14)
                collector.f(context, finalArray)
            }
            // Wraps within the byte range so the round number fits in addrs.
            blocker = (blocker + 1).toByte().toInt()
        }
    }
}
