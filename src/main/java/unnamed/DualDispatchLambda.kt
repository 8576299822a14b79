/*
 * Suspend lambda that runs one of two tasks on the owner's controller: variant 0 executes
 * firstTask, and any other variant executes secondTask.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class DualDispatchLambda(
    private val owner: DispatchHost,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (variant) {
            0 -> {
                owner.controller.firstTask.execute()
            }
            else -> {
                owner.controller.secondTask.execute()
            }
        }
    }
}
