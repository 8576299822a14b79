package unnamed

/**
 * The emitRef block of kotlinx.coroutines.flow.internal.UndispatchedContextCollector under its
 * shortened name: a suspend lambda (value) -> Unit that emits into [downstream]. o is create, q is
 * invokeSuspend and h is invoke, as on w52 and ud0.
 */
class tf2(
    private val downstream: ia0,
    completion: ox?,
) : w52(2, completion), ud0 {
    private var value: Any? = null
    private var label = 0

    override fun h(a: Any?, b: Any?): Any? {
        val step = o(b as ox, a) as tf2
        return step.q(ag2.a)
    }

    override fun o(completion: ox?, value: Any?): ox {
        val step = tf2(downstream, completion)
        step.value = value
        return step
    }

    /** Label 0 emits the value; label 1 is the resumption after a suspended emit. */
    override fun q(result: Any?): Any? {
        when (label) {
            0 -> {
                ls1.j(result)
                label = 1
                val outcome = downstream.l(value, this)
                if (outcome === wy.COROUTINE_SUSPENDED) {
                    return outcome
                }
            }
            1 -> ls1.j(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return ag2.a
    }
}
