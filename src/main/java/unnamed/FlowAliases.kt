package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** kotlinx.coroutines.flow.FlowCollector under another name of the first commit. */
typealias ia = ia0

/** kotlinx.coroutines.flow.FlowCollector, as the retry predicate's receiver and KeyResolver's target. */
typealias KeyStore2 = FlowCollector<Any?>

/** kotlinx.coroutines.flow.FlowCollector, as the ObserverJob and ComposeSetupLambda collectors. */
typealias ValueCollector = FlowCollector<Any?>

/** kotlinx.coroutines.flow.FlowCollector, as the downstream of DistinctUntilChangedCollector. */
typealias ValueSink = FlowCollector<Any?>

/** kotlinx.coroutines.flow.Flow, as the distinctUntilChanged source (DistinctFlowImpl). */
typealias DistinctFlow = Flow<Any?>

/** kotlinx.coroutines.channels.Channel, the signal channel fed by a ContentObserver. */
typealias SignalChannel = Channel<Any?>

/** kotlinx.coroutines.channels.BufferOverflow under its shortened name. */
typealias jn = BufferOverflow

/** A plain FlowCollector seen as an ia0; an ia0 is returned as is. */
fun FlowCollector<Any?>.asIa0(): ia0 {
    val downstream = this
    return downstream as? ia0 ?: object : ia0 {
        override suspend fun l(value: Any?) = downstream.emit(value)
    }
}

/*
 * The first-commit state machines call suspending members the way compiled code does, with the
 * continuation as the last argument. These run the member with that continuation as completion:
 * the result, or COROUTINE_SUSPENDED, is returned, and a suspended call resumes it later.
 */

@Suppress("UNCHECKED_CAST")
private fun callWith(continuation: Continuation<*>, block: suspend () -> Any?): Any? =
    block.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)

/** Flow.collect (ha0.a) called with an explicit continuation. */
fun ha0.a(collector: ia0, continuation: Continuation<*>): Any? = callWith(continuation) { a(collector) }

/** FlowCollector.emit (ia0.l) called with an explicit continuation. */
fun ia0.l(value: Any?, continuation: Continuation<*>): Any? = callWith(continuation) { l(value) }

/** SignalIterator.hasNext called with an explicit continuation (Kotlin sees the Java one as suspend). */
fun SignalIterator.hasNext(continuation: Continuation<*>): Any? = callWith(continuation) { hasNext() }

/** FlowCollector.emit called with an explicit continuation. */
fun <T> FlowCollector<T>.emit(value: T, continuation: Continuation<*>): Any? =
    callWith(continuation) { emit(value) }

/** Flow.collect called with an explicit continuation. */
fun <T> Flow<T>.collect(collector: FlowCollector<T>, continuation: Continuation<*>): Any? =
    callWith(continuation) { collect(collector) }

/** kotlinx.coroutines.flow.SharingStarted under its shortened name. */
typealias e32 = kotlinx.coroutines.flow.SharingStarted

/** kotlinx.coroutines.flow.SharingCommand under its shortened name. */
typealias r02 = kotlinx.coroutines.flow.SharingCommand

/** Flow.collect (ha0.a) with a plain FlowCollector. */
suspend fun ha0.a(collector: FlowCollector<Any?>) = a(collector.asIa0())

/** Flow.collect (ha0.a) with a plain FlowCollector and an explicit continuation. */
@JvmName("aWithContinuation")
fun ha0.a(collector: FlowCollector<Any?>, continuation: Continuation<*>): Any? =
    callWith(continuation) { a(collector.asIa0()) }

/** A map transform of kotlinx.coroutines.flow, a suspend (value) -> Any? (ua0 kind 1). */
typealias xf2 = suspend (Any?) -> Any?

/** An onEach action of kotlinx.coroutines.flow, a suspend (value) -> Any? (ua0 kind 3). */
typealias b11 = suspend (Any?) -> Any?

/** kotlinx.coroutines.flow.FlowCollector, as SuspendTaskStep's collector. */
typealias FlowCollectorLike = FlowCollector<Any?>

/** kotlinx.coroutines.flow.Flow (ha0), as the tracked flows that SuspendTaskStep combines. */
typealias FlowSource = ha0

/** kotlinx.coroutines.channels.BufferedChannel, seen through its public Channel interface. */
typealias BufferedChannel = Channel<Any?>

/** SendChannel.close under its shortened name (BufferedChannel.f). */
fun kotlinx.coroutines.channels.SendChannel<Any?>.f(cause: Throwable?): Boolean = close(cause)
