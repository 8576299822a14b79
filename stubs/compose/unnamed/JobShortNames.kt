package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/** kotlinx.coroutines' Job.cancel(cause) under its shortened name (cancelAndJoin compiled: a, then x). */
fun Job.a(cause: CancellationException?) = cancel(cause)

/** kotlinx.coroutines' Job.join under its shortened name. */
suspend fun Job.x() = join()
