package unnamed

import kotlinx.coroutines.CoroutineScope

/** An R8-merged suspend lambda run as a coroutine scope body (ConnectionTaskLambdaLibraryParts kinds 0, 5, 9, 20); nothing runs it here. */
class b7 : suspend (CoroutineScope) -> Any? {
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, completion: Any?, kind: Int)

    constructor(first: Any?, second: Any?, third: Any?, completion: Any?, kind: Int)

    constructor(first: Any?, completion: Any?)

    override suspend fun invoke(scope: CoroutineScope): Any? = null
}
