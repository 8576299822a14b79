/*
 * Suspends on mp1.d with the stored repository, request and query, returning its result.
 */
package unnamed

class SuspendedFetch(
    private val repository: mp1,
    private val request: gk,
    private val query: String
) {
    suspend fun invoke(): Any? {
        return mp1.d(repository, request, query)
    }
}
