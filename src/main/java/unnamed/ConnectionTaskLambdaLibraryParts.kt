/*
 * Runs one of many unrelated suspend bodies, chosen by the kind fixed at construction, from a
 * single function object. The four value slots hold whatever the chosen body needs, and each
 * branch casts them to its own types. A caller must fill the slots in the layout that branch
 * reads, and a wrong layout shows up only as a failed cast when the function is invoked. The
 * constructor overloads leave the leading slots null, which suits bodies that read only the later
 * ones.
 */
package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.concurrent.futures.await
import androidx.work.impl.WorkDatabase_Impl
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * The roles of other libraries that R8 merged into ConnectionTaskLambda, moved out of it so that
 * the app's kinds compile on their own: a Compose coroutine scope body (0), an animatable's
 * target update (1), scroll capture (4), Room's query flow (5), a shared flow's start and its
 * commands (6, 7), the animation frame loop (9), the text classifier (11), a mutex-guarded scope
 * (16), a cancel-previous request slot (17), a pointer input scope (18), a receive loop (19), a
 * dispatched owner block (20) and WorkManager's foreground start of an important worker (every
 * other kind). The code is as it was in ConnectionTaskLambda, with the class renamed.
 */
@Suppress("UNCHECKED_CAST")
class ConnectionTaskLambdaLibraryParts private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Only the fourth slot is set; a body that reads first, second or third fails on the cast of
     * null.
     */
    constructor(fourth: Any?, kind: Int) : this(kind, null, null, null, fourth)

    constructor(third: Any?, fourth: Any?, kind: Int) : this(kind, null, null, third, fourth)

    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, null, second, third, fourth)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * param is the argument of the suspend call; kinds 0, 5, 6, 9, 17, 18 and 19 read it, and the
     * others ignore it.
     */
    override suspend fun invoke(param: Any?): Any? {
        // A kind with no case of its own, such as 2, 3 or 8, falls through to the else branch at
        // the end.
        when (kind) {
            0 -> {
                return coroutineScope(b7(param as t7, second as (Any?) -> Any?, third as d7, fourth as xu0, null, 0))
            }

            1 -> {
                val animatable = second as v9
                // When the animatable's current target already equals first, nothing is updated
                // and the optional callback is not called.
                if (first == animatable.e.value) {
                    return Unit
                }
                // The new target goes in with the current value of the state in third; then the
                // callback in the fourth state, if present, receives animatable.d().
                animatable.c(first, (third as State<ba>).value)
                (fourth as State<((Any?) -> Any?)?>).value?.invoke(animatable.d())
                return Unit
            }

            4 -> {
                val rect = third as Rect
                // The rectangle's four edges are copied into a new fn0 and passed to mu.a. kq1.o
                // converts the result back before the consumer gets it, once per call.
                val captured = mu.a(
                    first as mu,
                    second as ScrollCaptureSession,
                    fn0(rect.left, rect.top, rect.right, rect.bottom),
                ) as fn0
                (fourth as Consumer<Rect>).accept(kq1.o(captured))
                return Unit
            }

            5 -> {
                // The scope's result is discarded and Unit is returned.
                coroutineScope(b7(second as WorkDatabase_Impl, param as ia0, third as Array<String>, fourth as qm2, null, 3))
                return Unit
            }

            6 -> {
                val shared = third as i32
                // Ordinal 0 hands the shared target to the upstream's a, ordinal 1 does nothing,
                // and ordinal 2 resets the target with the initial value. Any other ordinal
                // throws.
                when ((param as r02).ordinal) {
                    0 -> (second as ha0).a(shared)
                    1 -> {}
                    2 -> {
                        val initial = fourth as Float?
                        if (initial === gm2.k) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        shared.i(null, initial)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            7 -> {
                val upstream = second as ha0
                val shared = third as i32
                val started = first as e32
                // The start mode is compared by identity. s02.a hands the target over at once, and
                // s02.b first calls dx.u on shared.g(). Any other value is turned into a flow of
                // commands.
                if (started === s02.a) {
                    upstream.a(shared)
                } else if (started === s02.b) {
                    dx.u(shared.g(), wa0(2, null, 0))
                    upstream.a(shared)
                } else {
                    val commands = dx.m(
                        dx.m(
                            oa0(
                                wp(d32(started, null), shared.g(), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND),
                                wp1(2, null, 1),
                                1,
                            ),
                        ),
                    )
                    // Each command is handled by a new instance of this class with kind 6, sharing
                    // the same upstream, target and initial value.
                    val onCommand = ConnectionTaskLambdaLibraryParts(upstream, shared, fourth as Float?, 6)
                    dx.h(wp(ra0(onCommand, null), commands, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND), 0)
                        .a(p91.e)
                }
                return Unit
            }

            9 -> {
                val scope = param as CoroutineScope
                // The scale starts at 1, and the same ref goes into every frame callback; the zero
                // check below reads it after each frame.
                val durationScale = Ref.FloatRef()
                durationScale.element = 1.0f
                while (true) {
                    val onFrame = s9(third as MutableState<*>, fourth as il0, durationScale, scope, 5)
                    // This is the loop's only normal exit: when the context holds an f3.O element,
                    // gh.u() runs and null is returned.
                    if (coroutineContext[f3.O] != null) {
                        gh.u()
                        return null
                    }
                    b81.o(coroutineContext).c(onFrame)
                    // animations are disabled: wait until the duration scale becomes positive again
                    if (durationScale.element == 0.0f) {
                        dx.u(lu1(0, b7(g8(8, scope), null)), hl0(2, null))
                    }
                }
            }

            11 -> {
                val holder = third as ak1
                val mutex = holder.e
                // The mutex is released in finally, so a failing lookup cannot leave it locked.
                mutex.e()
                val classifier: TextClassifier?
                try {
                    val cached = holder.f
                    // A cached classifier is reused only while it is not destroyed. Otherwise
                    // hr1.q is called with 300L and an h30 task, and its result, possibly null, is
                    // used.
                    classifier = if (cached != null && !cached.isDestroyed) {
                        cached
                    } else {
                        hr1.q(300L, h30(holder, null, 2)) as TextClassifier?
                    }
                } finally {
                    mutex.h(null)
                }
                // This call runs after the mutex is released, so the work with the classifier does
                // not hold the lock. It may receive a null classifier.
                return hr1.q(200L, d(classifier, fourth as suspend (Any?) -> Any?, null, 24))
            }

            16 -> {
                val mutex = third as p51
                // The release in finally runs even when the scope block throws.
                mutex.e()
                try {
                    coroutineScope(d(fourth as d, null, 25))
                } finally {
                    mutex.h(null)
                }
                return Unit
            }

            17 -> {
                val scope = param as CoroutineScope
                val slot = third as AtomicReference<uz1?>
                // The new record pairs a job taken from the scope's context with the value that
                // second produces for this scope.
                val current = uz1(gm2.D(scope.coroutineContext), (second as (Any?) -> Any?)(scope))
                // getAndSet installs the new record and returns its predecessor in one atomic
                // step, so two concurrent calls never both see the same predecessor.
                val previous = slot.getAndSet(current)
                if (previous != null) {
                    val job = previous.a
                    job.a(null)
                    job.x()
                }
                try {
                    // The fourth block receives the value made for this call, and its result
                    // becomes this function's result.
                    return (fourth as suspend (Any?) -> Any?)(current.b)
                } finally {
                    // clear the slot unless a newer request already replaced it
                    while (!slot.compareAndSet(current, null) && slot.get() === current) {
                    }
                }
            }

            18 -> {
                val source = second as vk1
                z42.p(source, d72(param as CoroutineScope, sl1(source), third as vd0, fourth as xx, null))
                return Unit
            }

            19 -> {
                val scope = param as CoroutineScope
                val receiver = fourth as kc2
                try {
                    // Each pass takes the next item from receiver.f through nn.H and hands it,
                    // with receiver.a, to kc2.c. The loop runs while gm2.I returns true for the
                    // scope's context.
                    while (gm2.I(scope.coroutineContext)) {
                        val target = receiver.a
                        val item = nn.H(receiver.f) as ic2
                        kc2.c(receiver, target, item)
                    }
                } finally {
                    // receiver.g is cleared whether the loop ends normally or by an exception.
                    receiver.g = null
                }
                return Unit
            }

            20 -> {
                val owner = second as yp1
                (first as Ref.ObjectRef<b31?>).element?.f = b81.a(owner.x)
                try {
                    // The block runs in owner.a. The finally step calls f on the g() of third with
                    // fourth after the block returns or throws.
                    withContext(owner.a, b7(owner, xp1(owner, null), b81.o(coroutineContext), null, 5))
                } finally {
                    (third as rv0).g().f(fourth as sl2)
                }
                return Unit
            }

            else -> {
                val spec = second as pm2
                val worker = first as ex0
                // A null result from in2.a throws IllegalStateException through error, and spec.c
                // appears in the message.
                val foregroundInfo = in2.a(worker.a(), worker) as tc0?
                    ?: error("Worker was marked important (" + spec.c + ") but did not provide ForegroundInfo")
                f3.j()
                val updater = third as bm2
                val context = fourth as Context
                val executor = updater.a.a as qz1
                // Awaiting the future suspends until the jl0 step run on the executor completes,
                // then resumes with its result or rethrows its exception.
                return kp.y(yw0(0, executor, jl0(updater, worker.b.a, foregroundInfo, context))).await()
            }
        }
    }
}
