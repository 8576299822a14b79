@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda under its shortened name: o is create (completion
 * first), q is invokeSuspend.
 */
abstract class w52(arity: Int, completion: ox?) : SuspendLambda(arity, completion) {
    abstract fun o(continuation: ox, obj: Any?): ox

    abstract fun q(a: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    final override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        o(completion as ox, value) as kotlin.coroutines.Continuation<Unit>

    final override fun invokeSuspend(result: Result<Any?>): Any? = q(result)
}
