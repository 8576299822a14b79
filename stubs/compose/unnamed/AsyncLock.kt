package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.sync.Mutex

/**
 * Stand-in for the suspending lock of an EntryRegistry (library unclear): the real kotlinx Mutex,
 * lock called the way compiled code calls it, with the continuation (the result, or
 * COROUTINE_SUSPENDED).
 */
class AsyncLock {
    private val mutex = Mutex(false)

    @Suppress("UNCHECKED_CAST")
    fun lock(continuation: Continuation<*>): Any? =
        (suspend { mutex.lock(null) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)

    fun unlock(owner: Any?) = mutex.unlock(owner)
}
