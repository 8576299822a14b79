package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Compose's MutableState under the name SuspendTaskStep uses (see c51). */
typealias MutableValueHolder = c51

/** kotlinx.coroutines.CoroutineScope under the name SuspendTaskStep uses. */
typealias CoroutineScopeHandle = CoroutineScope

/** kotlinx.coroutines.Dispatchers.IO under a changed name: INSTANCE is the IO dispatcher. */
object IoScheduler {
    @JvmField
    val INSTANCE: CoroutineDispatcher = Dispatchers.IO
}
