/*
 * Holds four standalone helpers. getSharedInstance hands back the NodeStack kept in
 * ObjectMap.stackHolder, creating and storing one when the holder has none. derivedOf wraps a
 * producer in a DerivedState. findViewModelStoreOwner climbs from a view through its parents to
 * the first one tagged with a ViewModelOwner. runWithTimeoutOrNull is a suspend state machine
 * whose frame label records the step: 0 starts the block under a timer, and 1 takes the resumed
 * result. A timeout raised by this call's own scope becomes null, while one from any other scope
 * is rethrown.
 */
package unnamed

import android.view.KeyEvent
import android.view.View
import android.view.ViewParent
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.regex.Pattern
import online.bravarix.mycoopvpn.R

/**
 * The parts of other libraries (Compose's node stack and derived state, the ViewModel owner
 * lookup, kotlinx's withTimeoutOrNull) that R8 merged into SubscriptionUtils, moved out of it so that
 * the subscription helpers compile on their own.
 */
object SubscriptionUtilsLibraryParts {
    @JvmStatic
    fun getSharedInstance(): NodeStack {
        val holder = ObjectMap.stackHolder
        // An empty stack (capacity 0) is built only when the holder reads null, and it is written
        // back so the next call returns it.
        return holder.read() as NodeStack? ?: NodeStack(arrayOfNulls<StackEntry>(0)).also {
            holder.write(it)
        }
    }

    @JvmStatic
    fun derivedOf(producer: Producer): DerivedState {
        val holder = ObjectMap.defaultHolder
        return DerivedState(producer, null)
    }

    @JvmStatic
    fun findViewModelStoreOwner(view: View): ViewModelOwner? {
        var cur: View? = view
        while (cur != null) {
            // A missing tag, or a tag of another type, gives null through the safe cast, and the
            // walk goes on.
            val vmOwner = cur.getTag(R.id.view_tree_view_model_store_owner) as? ViewModelOwner
            if (vmOwner != null) return vmOwner

            val parentObj: ViewParent? = TraceHelper.parentOf(cur)

            // A parent that is not a View, such as the root's ViewParent, ends the loop, so the
            // result is null when no view up to the root is tagged.
            val parentView: View? = parentObj as? View

            cur = parentView
        }

        return null
    }

    /** Runs [block] with a time limit; returns null when it times out or the limit is not positive. */
    @JvmStatic
    fun runWithTimeoutOrNull(timeMillis: Long, block: Block2, continuation: ContinuationFrame): Any? {
        val frame: TimeoutFrame
        // The sign bit of label marks a frame being resumed: the bit is cleared and the frame
        // reused, while any other continuation is wrapped in a fresh TimeoutFrame.
        if (continuation is TimeoutFrame && (continuation.label and Int.MIN_VALUE) != 0) {
            continuation.label = continuation.label - Int.MIN_VALUE
            frame = continuation
        } else {
            frame = TimeoutFrame(continuation)
        }
        val result = frame.result
        val timeoutRef: ValueRef
        when (frame.label) {
            0 -> {
                ResultChecks.throwIfFailure(result)
                // A zero or negative limit returns null without running the block.
                if (timeMillis <= 0L) {
                    return null
                }
                timeoutRef = ValueRef()
                val outcome: Any?
                try {
                    // timeoutRef and label 1 are stored before starting, so a resume after
                    // suspension enters branch 1 with the same ref.
                    frame.timeoutRef = timeoutRef
                    frame.label = 1
                    val coroutine = TimedScope(timeMillis, frame)
                    timeoutRef.value = coroutine
                    // The timer is scheduled on the context's delay support, and its handle is
                    // disposed when the coroutine completes.
                    val handle: CancelHandle = Delays.forContext(coroutine.continuation.currentContext())
                        .scheduleTimeout(coroutine.timeMillis, coroutine, coroutine.scopeContext)
                    JobHooks.onCompletion(coroutine, true, DisposingHandler(handle))
                    outcome = Launching.startOrIgnoreTimeout(coroutine, false, coroutine, block)
                } catch (e: TimedOutException) {
                    // Only a timeout whose coroutine is this call's TimedScope means this limit
                    // expired.
                    if (e.coroutine !== timeoutRef.value) {
                        throw e
                    }
                    return null
                }
                // COROUTINE_SUSPENDED passes up to the caller, and the later resume re-enters at
                // label 1.
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (outcome === suspended) {
                    return suspended
                }
                return outcome
            }
            1 -> {
                timeoutRef = frame.timeoutRef
                try {
                    // A failure delivered on resume is rethrown here, so an expiry of this call's
                    // own scope also ends as null.
                    ResultChecks.throwIfFailure(result)
                    return result
                } catch (e: TimedOutException) {
                    if (e.coroutine !== timeoutRef.value) {
                        throw e
                    }
                    return null
                }
            }
            else -> {
                // Any other label means the frame was resumed without first being started.
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }

}
