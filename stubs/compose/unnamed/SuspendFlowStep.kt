package unnamed

import kotlin.coroutines.Continuation

/** An R8-merged suspend lambda (kind 6 here, and a snapshotFlow block) as the real Function2 it is; its bodies are in no file. */
class SuspendFlowStep : Function2<Any?, Any?, Any?> {
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, kind: Int)

    constructor(block: Any?, completion: Continuation<Any?>?)

    override fun invoke(receiver: Any?, completion: Any?): Any? = null
}
