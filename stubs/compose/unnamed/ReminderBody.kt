package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A suspend lambda R8 merged for two callers, whose bodies are in no file: a view model's reminder
 * job (owner, delta, invoker, callback) and a press interaction's press step (state, offset, sink, kind 4).
 */
class ReminderBody : suspend (CoroutineScope) -> Unit {
    constructor(owner: Any?, value: Long, target: Any?, callback: Any?, completion: Continuation<*>?)

    constructor(state: Any?, value: Long, sink: Any?, completion: Continuation<*>?, kind: Int)

    override suspend fun invoke(scope: CoroutineScope) {
    }
}
