package unnamed

import kotlin.coroutines.Continuation

/** Compose foundation's MutatorMutex.mutateWith block (priority, mutex, block, receiver) as the real Function2 it is; its body is in no file. */
class LockedOperation(
    priority: LockPriority?,
    lock: Any?,
    block: Any?,
    receiver: Any?,
    completion: Continuation<Any?>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = null
}
