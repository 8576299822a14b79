package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.sync.withLock
import org.json.JSONObject

/*
 * The pieces of the API client's request coalescing (AnnouncementStore kind 4, fetchShared) under
 * the names that file uses, and the JSON helper its announcement cache (kind 1) reads with.
 */

/** What fetchShared keys its in-flight requests by: the client and the request's key. */
data class RequestKey(val client: MobileApiClient, val key: String)

/**
 * The result of a request that concurrent callers share: a kotlinx.coroutines CompletableDeferred
 * (CompletableDeferredImpl(active) under a changed name). complete takes the value, or a
 * FailedResult, which fails every waiter with its cause; await returns the value or throws that
 * cause. attachParent(null) is initParentJob(null): no parent, as fetchShared passes.
 */
class SharedResult(active: Boolean) {
    private var deferred: CompletableDeferred<Any?> = CompletableDeferred()

    init {
        // An inactive result is not a case fetchShared makes; the active one starts at once.
        check(active) { "SharedResult starts active" }
    }

    fun attachParent(parent: Job?) {
        if (parent != null) {
            deferred = CompletableDeferred(parent)
        }
    }

    /** False when the result was already completed; the first outcome stays. */
    fun complete(value: Any?): Boolean =
        if (value is FailedResult) deferred.completeExceptionally(value.cause) else deferred.complete(value)

    suspend fun await(): Any? = deferred.await()
}

/**
 * A failed outcome (kotlinx.coroutines' CompletedExceptionally under a changed name): the cause, and
 * whether it has been handled.
 */
class FailedResult(@JvmField val cause: Throwable, handled: Boolean) {
    @JvmField
    var handled: Boolean = handled

    override fun toString(): String = "FailedResult[$cause]"
}

/**
 * A response that the API client shares between concurrent callers of the same request
 * (fetchShared casts what its block returns to it). The first commit names no response type that
 * implements it; a response type that is coalesced implements it.
 */
interface CachedResponse

/** kotlinx.coroutines.NonCancellable under a changed name: code that must run even when cancelled. */
object DetachedContext {
    @JvmField
    val INSTANCE: CoroutineContext = NonCancellable
}

/**
 * fetchShared's release step, a suspend lambda run in DetachedContext: under the store's mutex,
 * drops the in-flight entry for key if it is still shared (a newer request's entry is left), so the
 * next call for that key starts a new request.
 */
class ReleaseRequest(
    @JvmField val store: AnnouncementStore,
    @JvmField val key: RequestKey,
    @JvmField val shared: SharedResult,
    completion: ox?,
) : w52(2, completion), Function2<Any?, Any?, Any?> {
    private var label = 0

    override fun o(completion: kotlin.coroutines.Continuation<Any>, value: Any?): kotlin.coroutines.Continuation<Any> {
        @Suppress("UNCHECKED_CAST")
        return ReleaseRequest(store, key, shared, completion as ox) as kotlin.coroutines.Continuation<Any>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return (o(completion as kotlin.coroutines.Continuation<Any>, scope) as ReleaseRequest).q(Unit)
    }

    override fun q(a: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(a)
                @Suppress("UNCHECKED_CAST")
                val inFlight = store.second as LinkedHashMap<RequestKey, SharedResult>
                val mutex = store.first as SimpleMutex
                val release: suspend () -> Unit = {
                    mutex.withLock {
                        if (inFlight[key] === shared) {
                            inFlight.remove(key)
                        }
                    }
                }
                label = 1
                val outcome = release.startCoroutineUninterceptedOrReturn(this)
                if (outcome === COROUTINE_SUSPENDED) return outcome
                return Unit
            }
            1 -> {
                ResultChecks.throwOnFailure(a)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}

/** The string under key; null when the key is absent or holds JSON null. */
fun JSONObject.stringOrNull(key: String): String? = if (isNull(key)) null else optString(key)
