package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * The block of combine's flow (TaskGroupRunner kind 1): runs the combine loop, ParallelAwaiter, in
 * the flow's scope.
 */
@Suppress("UNUSED_PARAMETER")
fun ps(flows: Array<ha0>, factory: r7, transform: wl2, collector: ia0, completion: ox?): suspend CoroutineScope.() -> Unit =
    { ParallelAwaiter(flows, factory, transform, collector).invoke(this) }
