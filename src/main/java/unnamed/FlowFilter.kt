/*
 * Forwards values to a downstream handler in one of two modes, fixed by the constructor that was
 * used.
 */
package unnamed

class FlowFilter : ia0 {
    private val mode: Int
    private val predicate: Any
    private val flag: Any
    private val transform: w52

    constructor(predicate: oq1, flag: ia0, transform: wp1) {
        mode = 0
        this.predicate = predicate
        this.flag = flag
        this.transform = transform
    }

    constructor(source: ia0, predicate: my) {
        mode = 1
        this.predicate = predicate
        this.flag = h5.V(predicate)
        this.transform = tf2(source, null)
    }

    override suspend fun l(t: Any?) {
        if (mode == 0) {
            val passed = predicate as oq1
            val target = flag as ia0
            // Until passed.e is set, each value goes to transform. Values for which it returns
            // true are dropped. The first false sets the flag and forwards that value, and every
            // later value is forwarded without calling transform.
            if (!passed.e) {
                @Suppress("UNCHECKED_CAST")
                val h = transform as suspend (Any?) -> Boolean
                val result = h(t)
                if (result) return

                passed.e = true
                target.l(t)
            } else {
                target.l(t)
            }
        } else {
            // Mode 1 hands the value, the predicate, the h5.V result and the tf2 to b81.I.
            b81.I(predicate as my, t, flag, transform as tf2)
        }
    }
}
