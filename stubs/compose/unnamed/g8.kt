package unnamed

import kotlinx.coroutines.CoroutineScope

/** An R8-merged lambda (kind 8) over a scope: the duration-scale read of Compose's infinite transition loop; nothing runs it here. */
class g8(kind: Int, scope: CoroutineScope)
