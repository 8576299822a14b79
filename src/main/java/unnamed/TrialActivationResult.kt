package unnamed

/**
 * Answer of a trial call (GET /mobile/trial/capability, POST /mobile/trial/challenge): the parsed
 * value, or the backend's failure outcome (its "error" code, for example "rate_limited") and
 * whether the backend says a retry may help.
 */
sealed class TrialActivationResult<out T> {
    class Success<out T>(@JvmField val value: T) : TrialActivationResult<T>() {
        override fun toString(): String = "Success(value=$value)"
    }

    class Failure(@JvmField val outcome: String, @JvmField val retryable: Boolean) : TrialActivationResult<Nothing>() {
        override fun toString(): String = "Failure(outcome=$outcome, retryable=$retryable)"
    }
}
