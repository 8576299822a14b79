package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The connection check's coroutine (ActionBlock kind 0 launches it): measures each enabled route,
 * the whitelist route with LatencyProbe through the olcRTC engine's SOCKS port 127.0.0.1:10818 (lo1,
 * as ConnectionTaskLambda kind 12 probes each host)
 * (AccessRepository.PROBE_HOSTS in order, the first answer wins and is kept as
 * last_olcrtc_latency_ms; without an answer that last measurement is shown, marked as such), the
 * regular route directly (DelayedCheckLambda mode 1: AccessRepository.pendingCheck(1) within 5 s);
 * then publishes both latencies in the
 * loaded state's proxyStatus and the advice for them (VpnConnectionUtilsKt.buildAdvice) on the
 * notice line, which stops being active. A disabled route keeps what the screen shows for it (its
 * note says why).
 */
class LatencyMeasurement(
    private val xrayInfo: LatencyInfo,
    private val whitelistEnabled: Boolean,
    private val whitelistInfo: LatencyInfo,
    private val repository: AccessRepository,
    private val xrayEnabled: Boolean,
    private val result: c51,
    completion: Any?
) : ud0 {

    /** The coroutine body as the launch runs it (a suspend lambda of the scope). */
    @Suppress("UNCHECKED_CAST")
    override fun h(a: Any?, b: Any?): Any? = this::run.startCoroutineUninterceptedOrReturn(b as Continuation<Unit>)

    suspend fun run() {
        val whitelist = if (whitelistEnabled) measure(0, whitelistInfo) else null
        val xray = if (xrayEnabled) measure(1, xrayInfo) else null
        val loaded = result.value as? LoadedState ?: return
        val shown = loaded.data.proxyStatus
        // A disabled route keeps the entry shown (with its note), no longer running.
        val newWhitelist = whitelist ?: LatencyInfo.copy(shown.whitelist, false, null, 16)
        val newXray = xray ?: LatencyInfo.copy(shown.xray, false, null, 16)
        val notice = CachedSnapshot(false, VpnConnectionUtilsKt.buildAdvice(newXray, newWhitelist))
        result.value = LoadedState(
            StateData.copy(loaded.data, null, notice, null, null, null, null, ProxyStatus(newWhitelist, newXray), null, 15863)
        )
    }

    /** One route's latency; no answer keeps the last measured milliseconds, marked as such. */
    private suspend fun measure(mode: Int, previous: LatencyInfo): LatencyInfo {
        // The regular route goes through DelayedCheckLambda: 5 s at most, its PingFailure else.
        val outcome = try {
            if (mode == 0) probeWhitelist()?.toLong() else DelayedCheckLambda(true, repository, mode).invoke()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            null
        }
        val millis = outcome as? Long
        var last = previous
        if (mode == 0 && millis == null && last.millis == null) {
            // The whitelist route's last answer, kept from an earlier check.
            val cached = repository.settings.getString("last_olcrtc_latency_ms")?.toIntOrNull()?.takeIf { it > 0 }
            if (cached != null) last = LatencyInfo(cached, previous.level, previous.note, false)
        }
        val sample = if (millis != null) PingSuccess(millis.toInt()) else outcome as? PingFailure ?: PingFailure(NO_ANSWER)
        return VpnConnectionUtilsKt.toPingResult(sample, last.millis != null, last)
    }

    /** The whitelist route through the engine's SOCKS port: the first probe host that answers. */
    private suspend fun probeWhitelist(): Int? {
        for (host in AccessRepository.PROBE_HOSTS) {
            val latency = withContext(Dispatchers.IO, lo1(host, null))
            if (latency != null) {
                repository.settings.putString("last_olcrtc_latency_ms", latency.toString())
                return latency
            }
        }
        return null
    }

    private companion object {
        const val NO_ANSWER = "\u041d\u0435\u0442 \u043e\u0442\u0432\u0435\u0442\u0430"
    }
}
