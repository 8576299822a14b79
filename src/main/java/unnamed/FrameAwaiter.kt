/*
 * Coroutine context element, stored under FrameClockKeys.CLOCK, that suspends a caller in
 * awaitFrame until a frame callback resumes it. The constructor used sets type, which picks one of
 * three strategies: posting to a Choreographer (0), scheduling a FrameRequest through an
 * AccessStatus with the Preferences source (1), or waiting on a FrameGate before delegating to
 * another FrameAwaiter (2). Each suspending branch registers a cancellation handler that undoes
 * its own registration.
 */
package unnamed

import android.view.Choreographer
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine

class FrameAwaiter : CoroutineContext.Element {

    /**
     * Selects the awaitFrame branch and is set once by the constructor.
     */
    val type: Int

    val source: Any

    /**
     * Mode-specific helper: the shared KeyedFactory, a fresh AccessStatus, or a fresh FrameGate.
     */
    val delegate: Any

    constructor(choreographer: Choreographer, lastFrameTimeCache: KeyedFactory)  {
        type = 0
        source = choreographer
        delegate = lastFrameTimeCache
    }

    constructor(app: Preferences)  {
        type = 1
        source = app
        delegate = AccessStatus()
    }

    constructor(awaiter: FrameAwaiter)  {
        type = 2
        source = awaiter
        delegate = FrameGate()
    }

    suspend fun awaitFrame(onFrame: (Long) -> Any?): Any? {
        return when (type) {
            0 -> {
                val awaiter  = delegate as KeyedFactory
                suspendCancellableCoroutine<Any?> { cont ->
                    val l = Callback2(cont, this, onFrame)
                    // When the cache drives the same Choreographer, callbacks are batched in its
                    // pending list, so one posted frameCallback serves them all.
                    if(awaiter.choreographer == source)  {
                        synchronized(awaiter.lock)  {
                            awaiter.pendingCallbacks.add(l)
                            // While frameScheduled is set, further callers only join the list
                            // instead of posting another frameCallback.
                            if(!awaiter.frameScheduled)  {
                                awaiter.frameScheduled = true
                                awaiter.choreographer.postFrameCallback(awaiter.frameCallback)
                            }
                        }
                        cont.invokeOnCancellation(CallbackRemover(3, awaiter, l))
                    }
                    else  {
                        // A different Choreographer gets its own posted callback for this single
                        // wait.
                        val choreographer : Choreographer = source as Choreographer
                        choreographer.postFrameCallback(l)
                        cont.invokeOnCancellation(CallbackRemover(4, this, l))
                    }
                }
            }
            1 -> {
                suspendCancellableCoroutine<Any?> { cont ->
                    val awaiter  = delegate as AccessStatus
                    val request = FrameRequest()
                    request.continuation = cont
                    request.onFrame = onFrame
                    val handle = awaiter.schedule(request, source as Preferences)
                    cont.invokeOnCancellation(RegistrationCanceller(0, handle))
                }
            }
            else -> {
                val source  = delegate as FrameGate
                // isOpen is read under the same lock that guards additions to awaiters below.
                val a1 : Boolean = synchronized(source.lock)  {
                    source.isOpen
                }
                // Wait until the gate opens before asking the wrapped awaiter for a frame.
                if(!a1)  {
                    suspendCancellableCoroutine<Unit> { cont ->
                        synchronized(source.lock)  {
                            source.awaiters.add(cont)
                        }
                        cont.invokeOnCancellation(GateAwaiterRemover(3, source, cont))
                    }
                }
                (this.source as FrameAwaiter).awaitFrame(onFrame)
            }
        }
    }

    override val key: CoroutineContext.Key<*>
        get() = FrameClockKeys.CLOCK

}
