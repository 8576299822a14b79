@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda as RealRestrictedSuspendLambda
import kotlin.coroutines.jvm.internal.SuspendLambda as RealSuspendLambda

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda with invokeSuspend given a body, so that the Java
 * bases above it (SuspendLambdaBase, SuspendLambda) can declare it again as
 * invokeSuspend(Object): Kotlin does not take a Java invokeSuspend(Object) for an override of
 * invokeSuspend(Result), while the JVM does. Every Java base above overrides it; this body is never reached.
 */
abstract class SuspendLambdaBridge(arity: Int, completion: Continuation<Any?>?) : RealSuspendLambda(arity, completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? = throw AbstractMethodError("invokeSuspend")
}

/**
 * The same over kotlin.coroutines.jvm.internal.RestrictedSuspendLambda (for
 * RestrictedLambdaBase).
 */
abstract class RestrictedSuspendLambdaBridge(arity: Int, completion: Continuation<Any?>?) :
    RealRestrictedSuspendLambda(arity, completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? = throw AbstractMethodError("invokeSuspend")
}
