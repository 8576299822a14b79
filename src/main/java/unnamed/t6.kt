package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import java.net.Socket
import kotlinx.coroutines.CoroutineScope

/** A further whitelist probe endpoint (AccessRepository.PROBE_ENDPOINTS): a host and port taking TCP. */
class ProbeEndpoint(@JvmField val host: String, @JvmField val port: Int)

/**
 * ConnectionTaskLambda kind 12's endpoint probe (kind 8 here): milliseconds to open a TCP
 * connection to the endpoint through the VPN's olcRTC SOCKS port 127.0.0.1:10818, or null.
 */
class t6(private val endpoint: ProbeEndpoint, completion: Any?, private val kind: Int) : suspend (CoroutineScope) -> Int? {
    override suspend fun invoke(scope: CoroutineScope): Int? {
        if (kind != 8) throw IllegalStateException("t6 kind $kind")
        val started = System.nanoTime()
        return try {
            Socket(Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 10818))).use {
                it.connect(InetSocketAddress.createUnresolved(endpoint.host, endpoint.port), 5000)
            }
            ((System.nanoTime() - started) / 1_000_000L).toInt()
        } catch (e: java.io.IOException) {
            null
        }
    }
}
