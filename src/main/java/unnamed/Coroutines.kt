package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * kotlinx.coroutines helpers under a changed holder: cancel is CoroutineScope.cancel, launch is
 * launch with the compiled default mask (bit 0: no context, bit 1: no start), runScope is
 * coroutineScope.
 */
object Coroutines {
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) {
        scope.cancel(cause)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job {
        val realContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val realStart = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(realContext, realStart, block as suspend CoroutineScope.() -> Unit)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun runScope(block: Any): Any? =
        coroutineScope(block as suspend CoroutineScope.() -> Any?)
}
