package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The connection check's coroutine (ActionBlock kind 0 launches it): measures each enabled route
 * through DelayedCheckLambda, the whitelist route in mode 0 (45 s at most:
 * AccessRepository.pendingCheck(0), that is ConnectionTaskLambda kind 12 through the running
 * olcRTC engine's SOCKS port 127.0.0.1:10818, or kind 13 with its own tunnel when the VPN is not
 * active, each keeping last_olcrtc_latency_ms), the regular route in mode 1 (5 s at most:
 * AccessRepository.pendingCheck(1)); then publishes both latencies in the loaded state's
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

    /**
     * One route's latency as the screen shows it: a measured time (milliseconds or a
     * SuccessResult) or the failure's message (an ErrorResult or DelayedCheckLambda's PingFailure);
     * a failure keeps the last measured milliseconds, marked as such.
     */
    private suspend fun measure(mode: Int, previous: LatencyInfo): LatencyInfo {
        val outcome = try {
            DelayedCheckLambda(true, repository, mode).invoke()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            null
        }
        val sample = when (outcome) {
            is Long -> PingSuccess(outcome.toInt())
            is SuccessResult -> PingSuccess(outcome.value)
            is ErrorResult -> PingFailure(outcome.message)
            is PingFailure -> outcome
            else -> PingFailure(NO_ANSWER)
        }
        return VpnConnectionUtilsKt.toPingResult(sample, previous.millis != null, previous)
    }

    private companion object {
        const val NO_ANSWER = "\u041d\u0435\u0442 \u043e\u0442\u0432\u0435\u0442\u0430"
    }
}
