@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda as RealRestrictedSuspendLambda

/**
 * kotlin.coroutines.jvm.internal.RestrictedSuspendLambda under its shortened name: o is create
 * (completion first, see SuspendLambdaCreate), q is invokeSuspend and gets the raw result.
 */
abstract class is1(arity: Int, completion: ox?) : RealRestrictedSuspendLambda(arity, completion), SuspendLambdaCreate {
    abstract fun q(a: Any?): Any?

    @Suppress("UNCHECKED_CAST")
    final override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> =
        o(completion as ox, value) as kotlin.coroutines.Continuation<Unit>

    final override fun invokeSuspend(result: Result<Any?>): Any? = q(result.value)
}
