package unnamed

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** A press interaction's release step (state, shouldRespond, sink), a suspend lambda whose body is in no file. */
class PostAction(state: Any?, shouldRespond: Boolean, sink: EventSink, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
