/*
 * Activates onboarding through the tunnel, trying the current tunnel URI first and then the
 * pending offline one. It starts the tunnel under the shared activation lock, waits for it and the
 * backend layer, then creates an anonymous account through a local SOCKS proxy. It writes the
 * tokens to preferences, fetches and checks the profiles, saves them and applies the outbounds
 * picked against the URI. On every path after the network is acquired, cleanup pauses and releases
 * it, and any failure other than cancellation becomes one fixed recovery error.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import java.util.Locale
import java.util.concurrent.CancellationException
import mobile.Mobile

/**
 * Onboarding activation over the olcrtc tunnel: starts the tunnel, creates an account
 * through the local SOCKS proxy, stores the session and applies the received profiles.
 */
class OnboardingActivator(
    private val repository: AccessRepository,
    private val context: ActivationContext,
) {
    /**
     * Returns the account on success, a non-success account result unchanged, or an
     * ActivationError2; coroutine cancellation is rethrown rather than converted.
     */
    suspend operator fun invoke(): ActivationResult2 {
        // A blank URI counts as missing at both levels; if neither URI is usable, the method
        // returns before touching the network or tunnel.
        val uri = repository.currentOlcrtcUri()?.takeIf { !it.isBlank() }
            ?: repository.preferences.getString("offline_activation_pending_olcrtc_uri")?.takeIf { !it.isBlank() }
            ?: return ActivationError2(
                "onboarding_network_unavailable",
                "Обычное подключение недоступно в этой сети.",
            )

        return runCatching {
            val credentials = OlcrtcUriParser.parseOlcrtcUri(uri)
            // This throw happens before the try, so the finally block never releases a network
            // that was not acquired.
            val publicNetwork = repository.acquirePublicNetwork2()
                ?: throw IllegalStateException("olcrtc-bootstrap-physical-network-not-ready")

            try {
                // Starting the tunnel is serialized with any other code that holds
                // ActivationLock.monitor.
                synchronized(ActivationLock.monitor) {
                    repository.startTunnel(credentials)
                }
                // Both readiness waits must pass before any HTTP call; a failure here goes to the
                // generic error below.
                Mobile.waitReady(60000L)
                repository.waitForBackendLayerReady()

                val client = BaseAccessError(
                    HttpTransport(30000, Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 10819))),
                    0,
                )
                val account = client.startAnonymousAccount(context)
                // A non-success result is returned as is, and nothing is written to preferences.
                if (account !is AuthSuccessResult) return@runCatching account

                val preferences = repository.preferences
                preferences.putString("access_token", account.accessToken)
                // The refresh token is written only when present, so an earlier stored value stays
                // if the new one is null.
                account.refreshToken?.let { preferences.putString("refresh_token", it) }
                preferences.putString("active_device_id", account.deviceId)
                preferences.putString("subscription_url", account.subscriptionUrl)
                // An account started over the offline package's profile spends the package.
                if (uri == preferences.getString("offline_activation_pending_olcrtc_uri")) OfflineActivation.markPackageUsed(preferences)

                // Tokens are already stored at this point, even if the profile check below fails.
                val profiles = repository.runCached(client, account.accessToken)
                // An invalid profile set gives a retryable error, and nothing is saved or applied.
                if (!ProfileValidator.isValid(profiles)) {
                    return@runCatching ActivationError2(
                        "access_preparing",
                        "Доступ создаётся. Подождите несколько секунд и нажмите «Повторить».",
                    )
                }

                repository.saveProfileSet(profiles)
                // An empty selection throws, and getOrElse turns that into the recovery-failed
                // error.
                @Suppress("UNCHECKED_CAST")
                val selected = (SetFactory.parseNonBlankItems(uri, ArrayList(profiles.profiles.map { it.outbound })) as List<String>)
                    .ifEmpty { error("olcrtc-full-tunnel-profile-missing") }
                repository.applyProfiles(selected)
                account
            } finally {
                // Runs after success, early returns and exceptions alike; a release failure is
                // swallowed so it cannot replace the result.
                DelayUtils.pause(10000L)
                runCatching { MiscUtils.release(publicNetwork) }
            }
        }.getOrElse { error ->
            if (error is CancellationException) throw error
            val message = generateSequence(error) { it.cause }
                .mapNotNull { it.message }
                .joinToString(" ")
                .lowercase(Locale.ROOT)
            val userOwnedConstraints =
                message.contains("conferencenotfound") ||
                    message.contains("status 401") || message.contains("status: 401") ||
                    message.contains("status 403") || message.contains("status: 403") ||
                    message.contains("status 404") || message.contains("status: 404") ||
                    message.contains("no such host") || message.contains("dns") ||
                    message.contains("network is unreachable") || message.contains("unreachable") ||
                    message.contains("connection refused") || message.contains("timeout") ||
                    message.contains("deadline exceeded") || message.contains("tls") ||
                    message.contains("certificate") || message.contains("stopped before becoming ready")
            // Every non-cancellation failure maps to this same code and message.
            ActivationError2(
                ERROR_ONBOARDING_RECOVERY_FAILED,
                "Сеть ограничена. Не удалось открыть пробный период через белые списки.",
            )
        }
    }

    companion object {
        const val ERROR_ONBOARDING_RECOVERY_FAILED = "onboarding_recovery_failed"
    }
}
