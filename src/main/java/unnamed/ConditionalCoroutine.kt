/*
 * Holds two coroutine bodies, chosen by caseIndex: case 0 reports whether an integer is positive,
 * and the other case calls mn0 only when TdConstants.instance is set. h builds a fresh instance
 * bound to the continuation through o and starts it with q(ag2.a). The field remaining holds the
 * tested integer in case 0 but the resume label in the other case.
 */
package unnamed

class ConditionalCoroutine : w52, ud0 {

    val caseIndex: Int
    /**
     * In case 0 this is the integer passed to h; in the other case it is 0 before the first step
     * and 1 after it.
     */
    var remaining: Int = 0

    constructor(
        i: Int,
        scope: ox?,
        i2: Int
    ) : super(i, scope) {
        this.caseIndex = i2
    }

    override fun h(a: Any?, b: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val intValue = (a as Number).toInt()
                return (o(b as ox, intValue) as ConditionalCoroutine).q(ag2.a)
            }
            else -> {
                val scope = a as vy
                return (o(b as ox, scope) as ConditionalCoroutine).q(ag2.a)
            }
        }
    }

    override fun o(continuation: ox, obj: Any?): ox {
        when (caseIndex) {
            0 -> {
                val remaining: ConditionalCoroutine =
                    ConditionalCoroutine(2, continuation, 0)
                // For example, h(5, cont) stores 5, so q returns true, while h(0, cont) or h(-2,
                // cont) gives false.
                remaining.remaining = (obj as Number).toInt()
                return remaining
            }

            else -> return ConditionalCoroutine(
                2, continuation, 1)
        }
    }

    override fun q(a: Any?): Any? {
        if (this.caseIndex != 0)
        {
            val suspended = wy.COROUTINE_SUSPENDED
            if (remaining != 0) {
                // Any label other than 0 or 1 reports an error through gh.h and returns null
                // instead of running the body.
                if (remaining != 1) {
                    gh.h("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                ls1.j(a)
                a as mn0
            }
            else {
                ls1.j(a)
                if (TdConstants.instance != null) {
                    // The label is set before mn0 runs, so a later resume takes the label-1
                    // branch.
                    remaining = 1
                    val result: Any = mn0()
                    if (result === suspended) {
                        return suspended
                    }
                    result as mn0
                }
            }
            return ag2.a
        }
        else {
            ls1.j(a)
            return if (remaining > 0) {
                true
            } else {
                false
            }
        }
    }

}
