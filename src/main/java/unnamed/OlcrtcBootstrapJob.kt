/*
 * Brings up a tunnel from a stored URI, then registers the device and fetches account state
 * through a local SOCKS proxy. invokeAsync resolves and parses the URI and reserves a network. It
 * then starts the tunnel under a shared monitor and waits for readiness before calling
 * runBootstrap. Its finally block runs the release steps whether bootstrap succeeds or throws.
 * After a 401, runBootstrap refreshes the token once and retries.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import kotlinx.coroutines.CoroutineScope
import mobile.Mobile

internal class OlcrtcBootstrapJob(
    private val owner: AccessRepository,
    private val accessToken: String,
    private val tokenSource: ScopedToken
) {
    suspend fun invokeAsync(scope: CoroutineScope): PermissionEvent {
        // Blank values count as absent. If both the provider and the pending-activation preference
        // give nothing, the job fails with IllegalStateException.
        val olcrtcUri = owner.olcrtcUriProvider.get()?.takeIf { it.isNotBlank() }
            ?: owner.prefs.get("offline_activation_pending_olcrtc_uri")?.takeIf { it.isNotBlank() }
            ?: error("olcrtc-bootstrap-missing")

        val tunnelConfig = OlcrtcUriParser.parseOlcrtcUri(olcrtcUri)
        // A null reservation aborts before the try, so the finally block does not run.
        val networkReservation = owner.lock.acquire()
            ?: error("olcrtc-bootstrap-physical-network-not-ready")

        try {
            synchronized(ActivationLock.monitor) {
                owner.startTunnel(tunnelConfig)
            }
            Mobile.waitReady(OLCRTC_TIMEOUT_MS)
            owner.waitForBootstrap()
            return runBootstrap(owner, accessToken, tokenSource)
        } finally {
            RuntimeLock.release(OLCRTC_WAIT_POLL_MS)
            // Failures while releasing the reservation are ignored.
            try {
                networkReservation.swallow()
            } catch (ignored: Throwable) {
            }
        }
    }

    private suspend fun runBootstrap(
        repo: AccessRepository,
        token: String,
        tokenSource: ScopedToken
    ): PermissionEvent {
        val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 10819))
        val client = MobileApiClient(
            DeviceStore(DEVICE_TIMEOUT_MS, proxy),
            0
        )

        try {
            client.registerDevice(token, tokenSource)
            return repo.toSnapshot(repo.fetchAccountState(client, token))
        } catch (failure: HttpException) {
            // An expired access token is refreshed once and the request retried.
            if (failure.code != 401) throw failure

            // Without a non-blank stored refresh token, the original 401 is rethrown.
            val refreshToken = repo.prefs.get("refresh_token")?.takeIf { it.isNotBlank() }
                ?: throw failure
            Secrets.check(refreshToken)

            val response = client.login(
                "/mobile/auth/refresh",
                client.buildJsonObject(
                    "refresh_token" to refreshToken,
                    "install_id" to repo.getInstallId(),
                    "device_fingerprint" to (repo.appVersionProvider.get()?.takeIf { it.isNotBlank() } ?: "")
                ),
                null
            )

            // Only TokenRefreshed saves the new credentials and repeats registration and the fetch
            // with the new token. Expired or rejected responses rethrow the original 401.
            return when (response) {
                is TokenRefreshed -> {
                    repo.saveCredentials(response)
                    client.registerDevice(response.token, tokenSource)
                    repo.toSnapshot(repo.fetchAccountState(client, response.token))
                }
                is TokenExpired, is TokenRejected -> throw failure
            }
        }
    }
}

private const val DEVICE_TIMEOUT_MS = 30_000
private const val OLCRTC_TIMEOUT_MS = 60_000L
private const val OLCRTC_WAIT_POLL_MS = 10_000L
