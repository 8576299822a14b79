package unnamed

import kotlin.coroutines.Continuation

/** An R8-merged suspend lambda (kinds 5, 10 and 21 here) as the real Function2 it is; its bodies are in no file. */
class SuspendBlockStep : Function2<Any?, Any?, Any?> {
    constructor(first: Any?, completion: Continuation<Any?>?, kind: Int)

    constructor(first: Any?, second: Any?, completion: Continuation<Any?>?, kind: Int)

    override fun invoke(receiver: Any?, completion: Any?): Any? = null
}
