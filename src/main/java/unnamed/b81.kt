package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * A bag of statics under a shortened name. Its kotlinx.coroutines member: I is
 * kotlinx.coroutines.flow.internal.withContextUndispatched, which runs [block] with [value] in
 * [newContext] (the downstream collector's context). The library runs it there without a dispatch;
 * withContext here (less the Job, so the block stays a child of the caller) may dispatch, which
 * keeps the same context and order. [countOrElement] is the
 * h5.V count the library uses to restore thread-context elements; withContext does that itself.
 * Its app member: q is Coroutines.isHuaweiDevice, under the name the main screen's content
 * (MainActivityContent) calls it.
 */
object b81 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    suspend fun I(newContext: CoroutineContext, value: Any?, countOrElement: Any?, block: Any?): Any? =
        withContext(newContext.minusKey(Job)) { (block as suspend (Any?) -> Any?)(value) }

    @JvmStatic
    fun q(): Boolean = Coroutines.isHuaweiDevice()

    /** Compose's CoroutineContext.monotonicFrameClock (CoroutineHelpers.frameSource). */
    @JvmStatic
    fun o(context: CoroutineContext): FrameClock = CoroutineHelpers.frameSource(context)

    /** A read of a dispatched block's owner (ConnectionTaskLambdaLibraryParts kind 20), declared only. */
    @JvmStatic
    fun a(value: Any?): Any? = null
}
