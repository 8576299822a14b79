package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Общий каркас: хранит владельца, блок и настройки; флаг [running] поднят,
 * пока переданный блок выполняется в собственном [coroutineScope].
 */
abstract class ScopedRunner(
    val scope: mx1,
    val body: suspend CoroutineScope.() -> Unit,
    var mode: e20
) {
    val job = SignatureJob(2)

    var running = false

    /**
     * The block runs inside coroutineScope, which waits for every child launched in it.
     */
    suspend fun executeSuspending(block: suspend CoroutineScope.() -> Unit) {
        running = true
        try {
            coroutineScope { block() }
        } finally {
            // This reset runs however the block completes.
            running = false
        }
    }

    companion object {
        @JvmStatic
        fun runAll(tasks: TaskGroup) {
            val items = tasks.items
            var i = 0
            while (i < items.size) {
                // Items run in list order, and the size is read again on each pass.
                items[i++].run()
            }
        }
    }
}
