/*
 * Checks a recovery code through the repository and stores the result in a shared state. Before
 * storing, withWhitelist combines that result with the given ids, the repository's active ids and
 * its transport mode.
 */
package unnamed

internal class FetchStateJob(
    private val ids: List<String>,
    private val repository: AccessRepository,
    private val query: String,
    private val locale: String,
    private val forceRefresh: Boolean,
    private val stateFlow: MutableState,
) {
    suspend fun invokeSuspend() {
        val target = stateFlow
        // Any throwable becomes a Failure3, so thrown and returned failures both reach the
        // exceptionOrNull check below.
        val outcome: Any = try {
            repository.redeemRecoveryCode(query, locale, forceRefresh)
        } catch (e: Throwable) {
            Failure3(e)
        }
        // A failure of either kind is replaced by a network-error result, so the state never
        // receives a raw exception.
        val result = (if (ResultUtils.exceptionOrNull(outcome) != null) {
            NetworkException("Не удалось проверить код. Проверьте сеть.")
        } else {
            outcome
        }) as CheckResult

        val set = repository.activeIds
        val mode = repository.transportMode
        target.value = withWhitelist(result, ids, set, mode)
    }
}
