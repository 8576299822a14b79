/*
 * Each kind runs inside a PointerScope: invoke makes a fresh copy through create, which casts
 * source to the kind's type and stores the scope, then runs invokeSuspend on it. invokeSuspend is
 * a state machine keyed by label. Before every suspension it saves the scope and the next label,
 * so a resumption enters the matching branch. Kind 0 ends when no pointer stays pressed, kind 1
 * ends after the up-or-cancel wait, and kind 2 never returns Done.value.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

/**
 * Pointer-input coroutine body shared by three gestures, selected by [kind]:
 * 0 follows the pressed pointer into a [PointerTracker], 1 reports a tap position
 * to a [Block1], 2 reports to a [BooleanSink] on every initial-pass event.
 */
class SyncJob(
    @JvmField val source: Any?,
    completion: Completion?,
    @JvmField val kind: Int,
) : RestrictedLambdaBase(2, completion), Block2 {

    /**
     * Resume point: 0 before the first wait, 1 after the first await call, and 2 (kinds 0 and 1)
     * after the follow-up wait. Any other value at entry is reported as an illegal state.
     */
    @JvmField
    var label: Int = 0

    /**
     * Holds the PointerScope across suspensions; create fills it from the input, and every
     * resumption reads it back.
     */
    @JvmField
    var scope: Any? = null

    override fun invoke(input: Any?, completion: Any?): Any? {
        val unit = Done.value
        val pointerScope = input as PointerScope
        val continuation = completion as Completion
        return when (kind) {
            0 -> (create(continuation, pointerScope) as SyncJob).invokeSuspend(unit)
            1 -> (create(continuation, pointerScope) as SyncJob).invokeSuspend(unit)
            else -> {
                (create(continuation, pointerScope) as SyncJob).invokeSuspend(unit)
                SuspendState.COROUTINE_SUSPENDED
            }
        }
    }

    /**
     * A ClassCastException here means source does not match the kind: PointerTracker for 0, Block1
     * for 1, and BooleanSink for any other kind.
     */
    override fun create(completion: Completion, input: Any?): Completion {
        return when (kind) {
            0 -> {
                val job = SyncJob(source as PointerTracker, completion, 0)
                job.scope = input
                job
            }
            1 -> {
                val job = SyncJob(source as Block1, completion, 1)
                job.scope = input
                job
            }
            else -> {
                val job = SyncJob(source as BooleanSink, completion, 2)
                job.scope = input
                job
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        val unit = Done.value
        val suspended = SuspendState.COROUTINE_SUSPENDED
        var outcome = result
        when (kind) {
            0 -> {
                val tracker = source as PointerTracker
                val pointerScope: PointerScope
                var downHandled = false
                when (label) {
                    0 -> {
                        ResultChecks.throwIfFailure(outcome)
                        pointerScope = scope as PointerScope
                        scope = pointerScope
                        label = 1
                        // Label 1 is set before awaitDown, so if it suspends, the resumption
                        // enters branch 1 with the down change as its result.
                        outcome = PointerGestures.awaitDown(pointerScope, this, 2)
                        if (outcome === suspended) return suspended
                    }
                    1 -> {
                        pointerScope = scope as PointerScope
                        ResultChecks.throwIfFailure(outcome)
                    }
                    2 -> {
                        pointerScope = scope as PointerScope
                        ResultChecks.throwIfFailure(outcome)
                        // Resuming at label 2 means a frame from awaitEvent has arrived, so the
                        // down recording and the first wait are skipped and the loop takes the
                        // frame directly.
                        downHandled = true
                    }
                    else -> {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Runs only right after the down: it seeds the tracker with the down's id and
                // position, then waits for the next Main-pass frame.
                if (!downHandled) {
                    val down = outcome as PointerChange
                    tracker.pointerId = down.id
                    tracker.position = down.position
                    scope = pointerScope
                    label = 2
                    outcome = pointerScope.awaitEvent(PointerPass.Main, this)
                    if (outcome === suspended) return suspended
                }
                // Each pass keeps only pressed changes. The loop repeats while awaitEvent returns
                // a frame at once; otherwise it exits with suspension and resumes later at label
                // 2.
                do {
                    val changes = (outcome as PointerFrame).changes
                    val pressed = ArrayList<Any?>(changes.size)
                    val size = changes.size
                    for (index in 0 until size) {
                        val item = changes[index]
                        if ((item as PointerChange).pressed) {
                            pressed.add(item)
                        }
                    }
                    // Prefer the pointer that is already tracked, else fall back to another pressed one
                    val pressedCount = pressed.size
                    var match: Any? = null
                    for (index in 0 until pressedCount) {
                        val item = pressed[index]
                        if (IdEquality.equal((item as PointerChange).id, tracker.pointerId)) {
                            match = item
                            break
                        }
                    }
                    var current = match as PointerChange?
                    if (current == null) {
                        // The tracked pointer is no longer pressed, so tracking moves to whichever
                        // change ListUtils.pickOrNull returns, or to none when the list is empty.
                        current = ListUtils.pickOrNull(pressed) as PointerChange?
                    }
                    if (current != null) {
                        tracker.pointerId = current.id
                        tracker.position = current.position
                    }
                    // With nothing pressed, the gesture ends: the id resets to -1 and the
                    // coroutine completes. current was null, so position keeps its last value.
                    if (pressed.isEmpty()) {
                        tracker.pointerId = -1L
                        return unit
                    }
                    scope = pointerScope
                    label = 2
                    outcome = pointerScope.awaitEvent(PointerPass.Main, this)
                } while (outcome !== suspended)
                return suspended
            }
            1 -> {
                // Label 2 means the up-or-cancel wait has resumed, so only its result remains to
                // be checked and consumed.
                if (label != 2) {
                    val pointerScope: PointerScope
                    if (label != 0) {
                        if (label != 1) {
                            Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        pointerScope = scope as PointerScope
                        ResultChecks.throwIfFailure(outcome)
                    } else {
                        ResultChecks.throwIfFailure(outcome)
                        pointerScope = scope as PointerScope
                        scope = pointerScope
                        label = 1
                        outcome = TapGestures.awaitPress(pointerScope, this)
                        if (outcome === suspended) return suspended
                    }
                    val down = outcome as PointerChange
                    // The press is consumed before the callback receives its position wrapped in
                    // OffsetBox.
                    down.consume()
                    val callback = source as Block1
                    val position = down.position
                    callback.invoke(OffsetBox(position))
                    // scope is cleared because the code after awaitUpOrCancel no longer reads it.
                    scope = null
                    label = 2
                    outcome = PointerGestures.awaitUpOrCancel(pointerScope, PointerPass.Main, this)
                    if (outcome === suspended) return suspended
                } else {
                    ResultChecks.throwIfFailure(outcome)
                }
                // The result may be null, so the up change is consumed only when present; in
                // either case the gesture completes.
                val up = outcome as PointerChange?
                up?.consume()
                return unit
            }
            else -> {
                val pointerScope: PointerScope
                if (label != 0) {
                    if (label != 1) {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    pointerScope = scope as PointerScope
                    ResultChecks.throwIfFailure(outcome)
                } else {
                    ResultChecks.throwIfFailure(outcome)
                    pointerScope = scope as PointerScope
                    scope = pointerScope
                    label = 1
                    outcome = pointerScope.awaitEvent(PointerPass.Initial, this)
                    if (outcome === suspended) return suspended
                }
                // Every Initial-pass frame sends the negation of EventChecks.test to the sink,
                // then waits for the next frame. The loop has no exit besides suspension or a
                // thrown failure.
                do {
                    val event = outcome as PointerFrame
                    (source as BooleanSink).accept(!EventChecks.test(event))
                    scope = pointerScope
                    label = 1
                    outcome = pointerScope.awaitEvent(PointerPass.Initial, this)
                } while (outcome !== suspended)
                return suspended
            }
        }
    }
}
