/*
 * A view-bound coroutine scope that reuses its parent scope's context, so coroutines it launches
 * share the parent's job.
 */
package unnamed

import android.view.View
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

public class ViewStateObserver(
    val view: View,
    val store: ValueMapper2,
    val parentScope: CoroutineScope,
) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = parentScope.coroutineContext

    val currentJob = AtomicReference<Any?>(null)

    /**
     * Declared to return Nothing, so it never returns normally. currentJob goes to the runner
     * together with the request and the callback.
     */
    public suspend fun observeState(request: NodeReference): Nothing {
        val params = StartRequestLambda(0, request, this)
        val callback = Callback2(this, null, 3)
        Coroutines.runScope(ConnectionTaskLambdaLibraryParts(params, currentJob, callback, null, 17))
    }
}
