package unnamed

import kotlinx.coroutines.CoroutineScope

/** An R8-merged suspend lambda of the text classifier and a mutex-guarded scope (ConnectionTaskLambdaLibraryParts kinds 11, 16); nothing runs it here. */
class d : suspend (CoroutineScope) -> Any? {
    constructor(first: Any?, second: Any?, completion: Any?, kind: Int)

    constructor(first: Any?, completion: Any?, kind: Int)

    override suspend fun invoke(scope: CoroutineScope): Any? = null
}
