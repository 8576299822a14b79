package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.launch as launchJob

/** kotlin.coroutines.CoroutineContext under its shortened name. */
typealias my = CoroutineContext

/** my.k: CoroutineContext.get under its shortened name. */
fun <E : CoroutineContext.Element> CoroutineContext.k(key: CoroutineContext.Key<E>): E? = get(key)

/** kotlinx.coroutines.Job under its shortened name: b is isActive, o is getCancellationException. */
typealias ro0 = Job

/** ro0.b: Job.isActive under its shortened name. */
fun Job.b(): Boolean = isActive

/** ro0.o: Job.getCancellationException under its shortened name. */
@OptIn(InternalCoroutinesApi::class)
fun Job.o(): java.util.concurrent.CancellationException = getCancellationException()

/** kotlinx.coroutines.Deferred under a shortened name: v is await. */
typealias k10 = Deferred<Any?>

/** kotlinx.coroutines.Deferred under another shortened name: C is await. */
typealias zo0 = Deferred<Any?>

/** k10.v: Deferred.await under its shortened name. */
suspend fun Deferred<Any?>.v(): Any? = await()

/** zo0.C: Deferred.await under its other shortened name. */
suspend fun Deferred<Any?>.C(): Any? = await()

/** kotlinx.coroutines.sync.Mutex under its shortened name. */
typealias p51 = Mutex

/** p51.e: Mutex.lock (no owner) under its shortened name. */
suspend fun Mutex.e() = lock(null)

/** p51.h: Mutex.unlock under its shortened name. */
fun Mutex.h(owner: Any?) = unlock(owner)

/** kotlinx.coroutines.sync.Mutex under a changed name. */
typealias SimpleMutex = Mutex

/** SimpleMutex(): kotlinx.coroutines.sync.Mutex(), an unlocked mutex. */
fun SimpleMutex(): Mutex = Mutex(false)

/** kotlinx.coroutines.CoroutineScope under a changed name. */
typealias TaskScope = CoroutineScope

/** kotlinx.coroutines.CoroutineScope under another changed name. */
typealias CoroutineScope2 = CoroutineScope

/** kotlinx.coroutines' launch, as ToggleCollectJob calls it without importing it. */
fun CoroutineScope.launch(block: suspend CoroutineScope.() -> Unit): Job = launchJob(block = block)

/** kotlinx.coroutines.CoroutineScope under another changed name (the receiver of a suspend block). */
typealias WorkScope = CoroutineScope

/** kotlin.sequences.SequenceScope under a shortened name: b is yield. */
typealias lz1 = SequenceScope<Any?>

/** lz1.b: SequenceScope.yield under its shortened name. */
suspend fun SequenceScope<Any?>.b(value: Any?) = yield(value)
