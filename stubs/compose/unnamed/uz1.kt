package unnamed

import kotlinx.coroutines.Job

/** Compose UI's SessionMutex.Session: the job of a session (a) and its value (b). */
class uz1(@JvmField val a: Job, @JvmField val b: Any?)
