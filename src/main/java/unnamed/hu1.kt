package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * kotlinx.coroutines.flow.internal.SafeCollector under its shortened name: wraps the collector of
 * a flow { } block. Every emission first checks that the collecting coroutine is still active, as
 * the real one does; r is releaseIntercepted, which has nothing to release here.
 */
class hu1(
    private val collector: ia0,
    private val collectContext: CoroutineContext,
) : ia0 {
    override suspend fun l(value: Any?) {
        collectContext.ensureActive()
        collector.l(value)
    }

    fun r() {
    }
}
