/*
 * Wraps one call to i72.f as a resumable suspending step. It passes the b62 receiver together with
 * the scope, state, handler and config the step was built with. h copies the step through o, which
 * stores the receiver, then starts the copy with q. Label 1 marks the resume point after i72.f.
 */
package unnamed

class ProcessBlockRunner(
    val scope: vy,
    val state: sl1,
    val handler: vd0,
    val config: xx,
    completion: ox?
) : is1(2, completion), ud0 {
    var label = 0
    var receiver: Any? = null

    override fun h(value: Any?, continuation: Any?): Any? {
        val pointerScope = value as b62
        return (o(continuation as ox, pointerScope) as ProcessBlockRunner).q(ag2.a)
    }

    override fun o(completion: ox?, value: Any?): ox {
        val handler = this.handler
        val config = this.config
        val runner = ProcessBlockRunner(scope, state, handler, config, completion)
        // q reads the receiver back from this field, so o must set it before q runs.
        runner.receiver = value
        return runner
    }

    override fun q(result: Any?): Any? {
        val step = label
        if (step != 0) {
            if (step != 1) {
                gh.h("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ls1.j(result)
        } else {
            ls1.j(result)
            val pointerScope = receiver as b62
            label = 1
            val outcome = i72.f(pointerScope, scope, state, handler, config, this)
            val suspended = wy.COROUTINE_SUSPENDED
            if (outcome == suspended) {
                return suspended
            }
        }
        return ag2.a
    }
}
