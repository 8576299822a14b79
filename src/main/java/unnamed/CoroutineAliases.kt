package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** kotlin.coroutines.Continuation under its shortened name. */
typealias ox = Continuation<Any?>

/** kotlinx.coroutines.CoroutineScope under its shortened name. */
typealias vy = CoroutineScope
