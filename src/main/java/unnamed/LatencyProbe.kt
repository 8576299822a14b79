/*
 * Times one request sent through a local SOCKS proxy and returns the elapsed milliseconds. It
 * returns null when the status falls outside 200..399 or when anything throws.
 */
package unnamed

import java.net.InetSocketAddress
import java.net.Proxy
import kotlinx.coroutines.CoroutineScope

internal class LatencyProbe(private val url: String) {
    suspend fun invokeAsync(scope: CoroutineScope): Int? {
        return try {
            val client = DeviceStore(
                20_000,
                Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 10818))
            )

            val start = System.nanoTime()
            val result = client.execute(
                RequestSpec(8, url, mapOf("User-Agent" to "ExampleApp-Android/0.1"))
            )

            if (result.status in 200..399) {
                val elapsedMs = (System.nanoTime() - start) / 1_000_000L
                // maxOf keeps the result at least 1, so a sub-millisecond response gives 1 rather
                // than 0.
                Prefs.toInt(maxOf(1L, elapsedMs))
            } else {
                null
            }
        } catch (t: Throwable) {
            null
        }
    }
}
