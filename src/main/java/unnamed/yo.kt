@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuationImpl

/**
 * kotlinx.coroutines.CancellableContinuationImpl under its shortened name, built as
 * (resumeMode, delegate): v is initCancellability, g resumes with a value, t is getResult.
 */
class yo(resumeMode: Int, delegate: Continuation<Unit>) {
    private val continuation = CancellableContinuationImpl(delegate, resumeMode)

    fun v() = continuation.initCancellability()

    fun g(value: Unit) = continuation.resumeWith(Result.success(value))

    fun t(): Any? = continuation.getResult()
}
