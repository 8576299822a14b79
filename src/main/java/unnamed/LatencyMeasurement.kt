package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The connection check's coroutine (ActionBlock kind 0 launches it): measures each enabled route
 * through the repository (AccessRepository.pendingCheck: 0 the whitelist route through the local
 * tunnel proxy, 1 the regular route), then publishes both latencies in the loaded state's
 * proxyStatus and the advice for them (VpnConnectionUtilsKt.buildAdvice) on the notice line, which
 * stops being active. A disabled route keeps what the screen shows for it (its note says why).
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
        val millis = try {
            repository.pendingCheck(mode)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            null
        }
        val sample = if (millis != null) PingSuccess(millis.toInt()) else PingFailure(NO_ANSWER)
        return VpnConnectionUtilsKt.toPingResult(sample, previous.millis != null, previous)
    }

    private companion object {
        const val NO_ANSWER = "\u041d\u0435\u0442 \u043e\u0442\u0432\u0435\u0442\u0430"
    }
}
