package unnamed

/**
 * What an automatic trial start (TrialActivator.activate) ended in: NotOffered (the backend offers
 * none), TrialUnavailable (not for this build or channel, or turned off: the reason and the
 * provider), ProviderUnavailable (the provider or the device key failed, may pass later) or
 * UpdateRequired (the app or its bindings are out of date). No result grants a trial: this build
 * has no integrity-token step.
 */
sealed class TrialResult {
    class NotOffered : TrialResult() {
        override fun toString(): String = "NotOffered"
    }

    class TrialUnavailable(@JvmField val reason: String, @JvmField val provider: String?) : TrialResult() {
        override fun toString(): String = "TrialUnavailable(reason=$reason, provider=$provider)"
    }

    class ProviderUnavailable(@JvmField val reason: String, @JvmField val provider: String?) : TrialResult() {
        override fun toString(): String = "ProviderUnavailable(reason=$reason, provider=$provider)"
    }

    class UpdateRequired(@JvmField val reason: String) : TrialResult() {
        override fun toString(): String = "UpdateRequired(reason=$reason)"
    }
}
