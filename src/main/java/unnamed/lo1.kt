package unnamed

import java.net.URI
import kotlinx.coroutines.CoroutineScope

/**
 * One whitelist probe host's latency through the VPN's olcRTC SOCKS port (ConnectionTaskLambda
 * kind 12): LatencyProbe on the host's page, the API's clock (GET /mobile/time) on the API's host
 * and the site's root elsewhere; milliseconds, or null without an answer.
 */
class lo1(private val host: String, completion: Any?) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? = LatencyProbe(probeUrl(host)).invokeAsync(scope)

    companion object {
        @JvmStatic
        fun probeUrl(host: String): String {
            val base = MobileApiClient.apiBase()
            return if (runCatching { URI(base).host }.getOrNull() == host) "$base/mobile/time" else "https://$host/"
        }
    }
}
