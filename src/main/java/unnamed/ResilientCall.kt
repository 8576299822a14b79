/*
 * Queues each value as a ProfileRequest with the configured timeout, then yields.
 */
package unnamed

import kotlinx.coroutines.yield

class ResilientCall(
    private val executor: RequestQueue,
    private val timeout: Int,
) : ValueMapper2 {
    override suspend fun apply(t: Any?) {
        executor.submit(ProfileRequest(timeout, t))
        // Lets other coroutines run between emissions.
        yield()
    }
}
