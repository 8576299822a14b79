/*
 * Decides whether an install can start an automatic trial and returns a TrialResult at the first
 * step that fails. It checks the distribution channel and fetches the server's trial capability.
 * It then reads the device public key and requests a challenge bound to that key. Finally it
 * checks that the challenge echoes both the key hash and a SHA-256 hash of a fixed-order request
 * JSON. Failed API calls are mapped by toTrialResult into provider-unavailable, update-required or
 * unavailable results.
 */
package unnamed

import java.security.MessageDigest

internal class TrialActivator(
    private val api: MobileApiClient,
    private val deviceKeys: DeviceProofKey,
    private val dispatcher: DefaultMode,
) {

    suspend fun activate(install: InstallInfo): TrialResult {
        // Automatic trials are only offered to builds from the Play channel.
        val channel = "direct".lowercase()
        if (channel != "play") {
            return TrialResult.TrialUnavailable("play_integrity_unavailable_for_channel", null)
        }
        // A failed capability fetch returns ProviderUnavailable with a null provider, because the
        // provider is only known from a successful response.
        val capability = when (val response = api.fetchTrialCapability()) {
            is TrialActivationResult.Success -> response.value
            is TrialActivationResult.Failure -> return TrialResult.ProviderUnavailable(response.outcome, null)
        }
        val provider = capability.provider
        if (!capability.available) {
            return TrialResult.NotOffered()
        }
        if (!capability.automaticTrialEnabled) {
            return TrialResult.TrialUnavailable(capability.disabledReason ?: "automatic_play_trial_disabled", provider)
        }
        // Any exception thrown while reading the key becomes ProviderUnavailable instead of
        // propagating.
        val deviceKey = runCatching { deviceKeys.getPublicKeyInfo() }.getOrElse {
            return TrialResult.ProviderUnavailable("device_key_unavailable", provider)
        }
        val challenge = when (
            val response = api.requestTrialChallenge(TrialChallengeRequest(install.installId, deviceKey.publicKey))
        ) {
            is TrialActivationResult.Success -> response.value
            is TrialActivationResult.Failure -> return response.toTrialResult(provider)
        }
        // The challenge must be bound to this device's key; the two hashes are compared without
        // regard to case or surrounding whitespace.
        if (!constantTimeMatches(deviceKey.keyHash, challenge.deviceKeyHash)) {
            return TrialResult.UpdateRequired("device_key_binding_mismatch")
        }
        val digest = MessageDigest.getInstance("SHA-256")
        // JSON of the bound request fields in key order; its SHA-256 must equal the challenge's request hash.
        val payload = StringBuilder()
        payload.append('{')
        appendJsonField(payload, "challenge_id", challenge.challengeId)
        payload.append(',')
        appendJsonField(payload, "device_key_hash", deviceKey.keyHash.trim().lowercase())
        payload.append(',')
        appendJsonField(payload, "distribution_channel", "play".trim().lowercase())
        payload.append(',')
        appendJsonField(payload, "install_id", install.installId.trim())
        payload.append(',')
        appendJsonField(payload, "operation", "trial_start".trim().lowercase())
        payload.append(',')
        appendJsonField(payload, "package_name", "example.client.app".trim())
        payload.append(',')
        appendJsonField(payload, "server_nonce", challenge.serverNonce)
        // The version code is appended as a bare number rather than a quoted string, and this also
        // closes the object.
        val bytes = payload.append(",\"version_code\":").append(2026072583).append('}').toString()
            .toByteArray(TextCharsets.hashPayload)
        // Each digest byte becomes two lowercase hex digits; for example, byte 0x0A becomes "0a".
        // The 32 bytes give a 64-character string.
        val requestHash = digest.digest(bytes).joinToString("") { "%02x".format(it) }
        if (!constantTimeMatches(requestHash, challenge.requestHash)) {
            return TrialResult.UpdateRequired("request_hash_binding_mismatch")
        }
        // The integrity token step always yields an unavailable result in this build.
        return TrialResult.TrialUnavailable("play_integrity_unavailable_for_channel", provider)
    }

    companion object Companion {

        private val transientOutcomes = setOf("provider_unavailable", "rate_limited", "challenge_conflict")

        /** Compares two strings after trimming and lowercasing, in constant time. */
        @JvmStatic
        fun constantTimeMatches(first: String, second: String): Boolean {
            // Because both sides are normalised first, " AB " and "ab" match.
            // MessageDigest.isEqual returns false when the lengths differ and does not stop at the
            // first byte that differs.
            val firstBytes = first.trim().lowercase().toByteArray(TextCharsets.keyComparison)
            val secondBytes = second.trim().lowercase().toByteArray(TextCharsets.keyComparison)
            return MessageDigest.isEqual(firstBytes, secondBytes)
        }

        /** Maps a failed API call to a trial result. */
        @JvmStatic
        fun TrialActivationResult.Failure.toTrialResult(provider: String?): TrialResult = when {
            // Transient outcomes, and any failure flagged retryable, become ProviderUnavailable.
            // This branch is checked first, so a retryable app_version_obsolete also yields
            // ProviderUnavailable.
            outcome in transientOutcomes || retryable -> TrialResult.ProviderUnavailable(outcome, provider)
            outcome == "app_version_obsolete" -> TrialResult.UpdateRequired(outcome)
            else -> TrialResult.TrialUnavailable(outcome, provider)
        }
    }
}
