package unnamed

/** kotlinx.coroutines.CoroutineStart under another name. */
typealias StartMode = kotlinx.coroutines.CoroutineStart
