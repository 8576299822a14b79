package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** kotlinx.coroutines' CoroutineScope.coroutineContext read as a function (SuspendLambdaJob). */
fun CoroutineScope.context(): CoroutineContext = coroutineContext
