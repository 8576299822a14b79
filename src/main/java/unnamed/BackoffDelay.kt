/*
 * Sleeps attempt × 30000 ms, capped at RetryConfig.maxDelayMillis, then always returns true.
 */
package unnamed

class BackoffDelay {
    suspend fun invoke(collector: KeyStore2, cause: Throwable, attempt: Long): Boolean {
        RetryPolicy.getInstance()
        val min = minOf(attempt * 30000L, RetryConfig.maxDelayMillis)
        Delays.delay(min)
        return true
    }
}
