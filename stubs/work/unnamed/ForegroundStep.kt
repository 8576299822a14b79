package unnamed

import kotlin.coroutines.Continuation

/** WorkManager's foreground-info step before an expedited worker starts (an R8-merged suspend lambda, kind 21) as the real Function2 it is; its body is in no file. */
class ForegroundStep(
    worker: Any?,
    spec: Any?,
    updater: Any?,
    context: Any?,
    completion: Continuation<Any?>?,
    kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, completion: Any?): Any? = null
}
