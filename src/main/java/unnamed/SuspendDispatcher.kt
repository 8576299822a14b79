/*
 * Holds eleven suspending bodies in one class, chosen by variant, with target carrying the object
 * each body acts on. h builds a copy through o, which keeps the variant and target, and runs it
 * with q. q switches on variant and uses label as the resume point, set before each call that may
 * suspend. Variant 4 differs: it stores an index in label and runs straight through, and h returns
 * ag2.a for it. Variant 7 comes from the two-argument constructor and takes the receiver of h as
 * its target, not a stored one.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerInputEventHandler

class SuspendDispatcher : w52, ud0 {
    /**
     * Selects the body in h, o and q. Any value above 9 falls to the else branches, and o rebuilds
     * those with 10.
     */
    val variant: Int
    /**
     * The object the body works on. Variant 7 writes the scope back here before each frame wait,
     * and o for variant 7 sets it from h's receiver.
     */
    var target: Any? = null
    // The resume label; the list-scroll variant never suspends and keeps its index here.
    var label = 0

    /**
     * o uses this only for variant 7. target starts null and o then sets it from the receiver.
     */
    constructor(arity: Int, completion: ox?) : super(arity, completion) {
        variant = 7
    }

    /**
     * o uses this for variants 0 to 3, 5, 6, 8, 9 and the else case. The arity is fixed at 2.
     */
    constructor(target: Any?, completion: ox?, variant: Int) : super(2, completion) {
        this.variant = variant
        this.target = target
    }

    /**
     * Variant 4 keeps its index in label, so for this variant label is not a resume point.
     */
    constructor(listState: nu0, index: Int, completion: ox?) : super(2, completion) {
        variant = 4
        target = listState
        label = index
    }

    override fun h(value: Any?, continuation: Any?): Any? {
        val variant = this.variant
        val unit = ag2.a
        when (variant) {
            0 -> {
                val scope = value as vy
                return (o(continuation as ox, scope) as SuspendDispatcher).q(unit)
            }
            1 -> {
                val scope = value as vy
                return (o(continuation as ox, scope) as SuspendDispatcher).q(unit)
            }
            2 -> {
                val scope = value as vy
                return (o(continuation as ox, scope) as SuspendDispatcher).q(unit)
            }
            3 -> {
                val scope = value as vy
                return (o(continuation as ox, scope) as SuspendDispatcher).q(unit)
            }
            4 -> {
                // Variant 4 takes a pw1 receiver, not a vy. h drops what q returns and gives
                // ag2.a.
                val pointerScope = value as pw1
                (o(continuation as ox, pointerScope) as SuspendDispatcher).q(unit)
                return unit
            }
            5 -> {
                // For variant 5, h drops q's result and returns COROUTINE_SUSPENDED. q's variant-5
                // branch returns the same value on every path except the gh.h one.
                val scope = value as vy
                (o(continuation as ox, scope) as SuspendDispatcher).q(unit)
                return wy.COROUTINE_SUSPENDED
            }
            6 -> {
                val scope = value as vy
                return (o(continuation as ox, scope) as SuspendDispatcher).q(unit)
            }
            7 -> {
                val scope = value as vy
                return (o(continuation as ox, scope) as SuspendDispatcher).q(unit)
            }
            8 -> {
                val scope = value as vy
                return (o(continuation as ox, scope) as SuspendDispatcher).q(unit)
            }
            9 -> {
                val scope = value as vy
                return (o(continuation as ox, scope) as SuspendDispatcher).q(unit)
            }
            else -> {
                val scope = value as vy
                return (o(continuation as ox, scope) as SuspendDispatcher).q(unit)
            }
        }
    }

    override fun o(completion: ox?, value: Any?): ox {
        when (variant) {
            0 -> return SuspendDispatcher(target as g00, completion, 0)
            1 -> return SuspendDispatcher(target as oa0, completion, 1)
            2 -> return SuspendDispatcher(target as ub0, completion, 2)
            3 -> return SuspendDispatcher(target as kl1, completion, 3)
            // label is passed on so that the copy keeps the same index.
            4 -> return SuspendDispatcher(target as nu0, label, completion)
            5 -> return SuspendDispatcher(target as yy0, completion, 5)
            6 -> return SuspendDispatcher(target as o31, completion, 6)
            7 -> {
                // Here the receiver of h, not the current target, becomes the new target.
                val task = SuspendDispatcher(2, completion)
                task.target = value
                return task
            }
            8 -> return SuspendDispatcher(target as c62, completion, 8)
            9 -> return SuspendDispatcher(target as mz, completion, 9)
            else -> return SuspendDispatcher(target as qd0, completion, 10)
        }
    }

    override fun q(result: Any?): Any? {
        val variant = this.variant
        // f is read once here. Variants 5 and 7 pass it to b81.o.
        val context = this.f
        var outcome: Any? = ag2.a
        val suspended = wy.COROUTINE_SUSPENDED
        when (variant) {
            0 -> {
                val owner = target as g00
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        ls1.j(result)
                    } else {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ls1.j(result)
                    // Three fresh qq1 objects are made on every run of this step. They go, with
                    // owner, into the vp collector that is passed to flow.a.
                    val firstRef = qq1()
                    val secondRef = qq1()
                    val thirdRef = qq1()
                    val flow = owner.s.a()
                    val collector = vp(firstRef, secondRef, thirdRef, owner, 2)
                    label = 1
                    if (flow.a(collector, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            1 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        ls1.j(result)
                    } else {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ls1.j(result)
                    val flow = target as oa0
                    label = 1
                    val value = flow.a(p91.e, this)
                    // For any value flow.a returns other than COROUTINE_SUSPENDED, q returns
                    // ag2.a, not that value.
                    if ((if (value != suspended) outcome else value) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            2 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        ls1.j(result)
                    } else {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ls1.j(result)
                    val owner = target as ub0
                    label = 1
                    // z42.r receives owner and a null second argument. Only COROUTINE_SUSPENDED
                    // changes the ag2.a result.
                    if (z42.r(owner, null, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            3 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        ls1.j(result)
                    } else {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ls1.j(result)
                    val animatable = (target as kl1).c as ca
                    val start: Float = 0.0f
                    // de2.T receives 0.0f, 400.0f, 0.5f and 1. Its result goes to vs1.e as the
                    // spec, together with start 0.0f, qv1(17) and the ca held in kl1.c.
                    val spec = de2.T(0.0f, 400.0f, 0.5f, 1)
                    label = 1
                    if (vs1.e(animatable, start, spec, qv1(17), this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            4 -> {
                ls1.j(result)
                val listState = target as nu0
                val index = label
                val position = listState.e
                // A changed position invalidates the tracked state.
                if ((position.b as dg1).g() != index || (position.c as dg1).g() != 0) {
                    val tracker = listState.n
                    tracker.j()
                    tracker.b = null
                }
                // The position is written as (index, 0) whether or not it changed, and position.d
                // is then set to null. For example, index 5 with a stored (5, 0) skips the tracker
                // reset but still writes (5, 0).
                position.d(index, 0)
                position.d = null
                val remeasurement = listState.k
                if (remeasurement != null) {
                    remeasurement.k()
                }
                return outcome
            }
            5 -> {
                val owner = target as yy0
                val step = label
                run l1@{
                    if (step != 0) {
                        if (step == 1) {
                            ls1.j(result)
                            return@l1
                        }
                        if (step != 2) {
                            gh.h("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ls1.j(result)
                        // Resuming at label 2, after a frame wait, first calls d on owner.x if it
                        // is non-null, then goes on to the channel wait.
                        val pending = owner.x
                        if (pending != null) {
                            (pending as pj1).d()
                        }
                    } else {
                        ls1.j(result)
                    }
                    // nn.H is awaited only when owner.C is non-null. Label 1 is set first, so that
                    // resume enters the loop below.
                    val channel = owner.C
                    if (channel != null) {
                        label = 1
                        if (nn.H(channel, this) == suspended) {
                            return suspended
                        }
                    }
                }
                // Alternates between waiting for a frame and waiting on the channel until suspended.
                while (true) {
                    // Each pass waits for a frame through b81.o(context).c only while owner.x is
                    // non-null, then awaits owner.C if present. The loop is left only when one of
                    // these returns COROUTINE_SUSPENDED.
                    if (owner.x != null) {
                        val frameCallback = pp0(8)
                        label = 2
                        if (b81.o(context).c(cf0(frameCallback, 1), this) == suspended) {
                            break
                        }
                        val pending = owner.x
                        if (pending != null) {
                            (pending as pj1).d()
                        }
                    }
                    val channel = owner.C
                    if (channel != null) {
                        label = 1
                        if (nn.H(channel, this) == suspended) {
                            break
                        }
                    }
                }
                // Every exit from the loop is a suspension, so this branch returns
                // COROUTINE_SUSPENDED.
                return suspended
            }
            6 -> {
                val step = label
                var value: Any?
                if (step != 0) {
                    if (step == 1) {
                        ls1.j(result)
                        value = result
                    } else {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        value = null
                    }
                } else {
                    ls1.j(result)
                    val channel = (target as o31).g
                    label = 1
                    // This variant returns the value b81.i produces, both directly and when
                    // resumed at label 1, not ag2.a.
                    value = b81.i(d(channel, null, 23), this)
                    if (value == suspended) {
                        value = suspended
                    }
                }
                return value
            }
            7 -> {
                val step = label
                val scope: vy
                if (step != 0) {
                    if (step != 1) {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    scope = target as vy
                    ls1.j(result)
                } else {
                    ls1.j(result)
                    scope = target as vy
                }
                // Waits for frames for as long as the scope is active.
                while (gm2.I(scope.f())) {
                    val frameCallback = pp0(8)
                    // The scope is kept in target so the resume at label 1 can read it back.
                    target = scope
                    label = 1
                    if (b81.o(context).c(frameCallback, this) == suspended) {
                        outcome = suspended
                        break
                    }
                }
                // This is ag2.a once gm2.I reports the scope inactive, and COROUTINE_SUSPENDED
                // after a frame wait that suspends.
                return outcome
            }
            8 -> {
                val node = target as c62
                val step = label
                if (step != 0) {
                    // Labels 1 and 2 are both accepted on resume, though this branch itself sets
                    // only 2.
                    if (step != 1 && step != 2) {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    } else {
                        ls1.j(result)
                    }
                } else {
                    ls1.j(result)
                    // The handler stored in node.u is invoked with node itself as the receiver.
                    val handler: PointerInputEventHandler = node.u
                    label = 2
                    if (handler.invoke(node, this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            9 -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        ls1.j(result)
                    } else {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ls1.j(result)
                    val owner = target as mz
                    label = 1
                    // Same shape as variant 1: b81.i runs a t6 built from owner, and any value
                    // other than COROUTINE_SUSPENDED is replaced by ag2.a.
                    val value = b81.i(t6(owner, null, 4), this)
                    if ((if (value != suspended) outcome else value) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        ls1.j(result)
                    } else {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ls1.j(result)
                    // Covers variant 10 and any other unmatched value. It awaits action.i and
                    // returns ag2.a unless that call suspends.
                    val action = target as qd0
                    label = 1
                    if (action.i(this) == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
