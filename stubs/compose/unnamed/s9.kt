package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** The frame callback of Compose's infinite transition loop (an R8-merged lambda, kind 5); nothing runs it here. */
class s9(state: androidx.compose.runtime.MutableState<*>, frameState: il0, durationScale: Ref.FloatRef, scope: CoroutineScope, kind: Int)
