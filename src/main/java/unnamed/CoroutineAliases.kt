package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** kotlin.coroutines.Continuation under its shortened name. */
typealias ox = Continuation<Any?>

/** kotlinx.coroutines.CoroutineScope under its shortened name. */
typealias vy = CoroutineScope

/** kotlin.coroutines.Continuation under other names (the completion of a suspend lambda). */
typealias Completion = Continuation<Any?>

typealias ContinuationRef = Continuation<Any?>

typealias ContinuationFrame = Continuation<Any?>

/** kotlin.jvm.functions.Function1 under another name. */
typealias Block1 = Function1<Any?, Any?>

/** kotlin.jvm.functions.Function2 under another name. */
typealias Block2 = Function2<Any?, Any?, Any?>

/** kotlin.jvm.functions.Function2 under another name. */
typealias TwoArgFunction = Function2<Any?, Any?, Any?>

/** CoroutineScope.coroutineContext under its shortened name. */
fun CoroutineScope.f(): kotlin.coroutines.CoroutineContext = coroutineContext
