/*
 * Runs one of several suspending jobs chosen by the integer kind, reading its inputs from up to
 * four untyped slots that the constructors fill from the right, so a task with fewer captures
 * leaves the leading slots null. Some kinds write their outcome into Compose MutableState holders
 * and return Unit. The latency probes (12, 13) return a SuccessResult or ErrorResult, kind 14
 * returns a list of hosts, and kind 15 returns a list while handing any failure out through a Ref.
 * Kind 12 hands off to kind 13 when the VPN is not Active, and both keep the last good latency
 * under the same settings key.
 */
package unnamed

import androidx.compose.runtime.MutableState
import java.net.InetSocketAddress
import java.net.Proxy
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import mobile.Mobile
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService

/**
 * Suspending task whose body is chosen by [kind]; the captured values are passed in
 * through the constructors. The app's kinds stay here: the fallback offer while connecting (2),
 * the connect stage (3), the start of an account deletion (8), the connection report (10), the
 * whitelist latency probe (12, 13), the bootstrap server list (14) and the server list (15); the
 * library kinds R8 merged in moved to ConnectionTaskLambdaLibraryParts.
 */
@Suppress("UNCHECKED_CAST")
class ConnectionTaskLambda private constructor(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Fills only the fourth slot. Kind 12 builds its kind 13 delegate through this form, so the
     * repository is read from fourth.
     */
    constructor(fourth: Any?, kind: Int) : this(kind, null, null, null, fourth)

    /**
     * With two captures, first and second stay null and the values land in third and fourth.
     */
    constructor(third: Any?, fourth: Any?, kind: Int) : this(kind, null, null, third, fourth)

    /**
     * With three captures only first stays null, which fits branches that read just second, third
     * and fourth.
     */
    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, null, second, third, fourth)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * Typed form for kind 8. The order changes here: started goes to first and the deletion call
     * to second, matching the casts in the kind 8 branch.
     */
    constructor(
        startDeletion: suspend () -> DeletionStartResult,
        started: MutableState<DeletionStarted?>,
        errorMessage: MutableState<String?>,
        deleting: MutableState<Boolean>,
    ) : this(8, started, startDeletion, errorMessage, deleting)

    /**
     * Dispatches on kind and casts the slots to the types that branch expects. A slot of the wrong
     * type fails with ClassCastException, and an unknown kind throws IllegalStateException. No
     * branch reads param.
     */
    override suspend fun invoke(param: Any?): Any? {
        when (kind) {
            2 -> {
                val network = first as VpnState
                val stage = second as MutableState<ConnectStage>
                val attempts = fourth as MutableState<Int>
                // The fallback offer is considered only while connecting, with the third flag
                // false, and on a mobile (restricted) or unknown (not yet checked) network.
                if (stage.value != ConnectingStage || (third as MutableState<Boolean>).value ||
                    network != VpnStates.INSTANCE && network != InitialVpnState.INSTANCE
                ) {
                    return Unit
                }
                // Waits one second and then checks again, because another coroutine may change the
                // stage during the delay. The offer replaces the stage only if it is still
                // ConnectingStage.
                delay(1000L)
                if (stage.value == ConnectingStage) {
                    // Each offer shown adds one to the counter, so 0 becomes 1 on the first offer.
                    attempts.value = attempts.value + 1
                    stage.value = FallbackOfferStage(
                        "\u041e\u0431\u044b\u0447\u043d\u043e\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043e\u0442\u0432\u0435\u0447\u0430\u0435\u0442 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0434\u043e\u043b\u0433\u043e. \u041c\u043e\u0436\u043d\u043e \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0447\u0435\u0440\u0435\u0437 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0441 \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u044b\u043c \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c.",
                        BootstrapMode.RestrictedBootstrap,
                        4,
                    )
                }
                return Unit
            }

            // Publishes the stage the repository derives from the params. An exception from
            // resolveConnectStage propagates to the caller and leaves the state unchanged.
            3 -> {
                (fourth as MutableState<ConnectStage>).value =
                    (second as VpnRepository).resolveConnectStage(third as ConnectParams)
                return Unit
            }

            8 -> {
                val errorMessage = third as MutableState<String?>
                val deleting = fourth as MutableState<Boolean>
                // The inner catch turns any Exception from the deletion call into a fixed message.
                // The outer finally reaches finishDeletion on every exit, including Throwables
                // that the inner catch does not handle.
                try {
                    try {
                        // A DeletionStarted result is published through the first slot, and a
                        // DeletionFailed copies its message into the error state.
                        when (val result = (second as suspend () -> DeletionStartResult)()) {
                            is DeletionStarted -> (first as MutableState<DeletionStarted?>).value = result
                            is DeletionFailed -> errorMessage.value = result.message
                        }
                    } catch (e: Exception) {
                        errorMessage.value =
                            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043d\u0430\u0447\u0430\u0442\u044c \u0443\u0434\u0430\u043b\u0435\u043d\u0438\u0435. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430."
                    }
                } finally {
                    // Passing the deleting flag here ties its final update to every exit path of
                    // the deletion call.
                    finishDeletion(deleting)
                }
                return Unit
            }

            10 -> {
                val service = second as MyCoopVpnService
                val stats = third as SessionStats
                val info = fourth as ClientInfo
                // The transport label depends only on whether the service holds an olcrtcTunnel.
                // The rest is copied as it stands: two active servers give a count of 2, and
                // session times and device fields come straight from stats and info.
                val report = ConnectionReport(
                    if (service.olcrtcTunnel != null) "olcrtc_whitelist" else "xray",
                    service.activeServers().size,
                    service.activeServerId,
                    stats.startMillis,
                    stats.endMillis,
                    stats.userInitiated,
                    info.deviceModel,
                    info.batteryOptimized,
                    info.alwaysOn,
                    info.lockdown,
                    info.carrier,
                    info.networkType,
                    info.osVersion,
                )
                (first as VpnRepository).sendConnectionReport(report)
                return Unit
            }

            12 -> {
                val repository = fourth as VpnRepository
                // The in-process probe runs only in the Active run state. Otherwise kind 13 runs
                // on the IO dispatcher and its result is returned directly. A current value that
                // is not a VpnRunState fails the cast.
                if (VpnStatus.holder.current as VpnRunState != VpnRunState.Active) {
                    return withContext(Dispatchers.IO, ConnectionTaskLambda(repository, 13))
                }
                var latency: Int? = null
                // Hosts are tried in list order, and the first non-null latency ends the loop.
                // Null means that host gave no measurement.
                for (host in VpnRepository.PROBE_HOSTS) {
                    latency = withContext(Dispatchers.IO, lo1(host as String, null)) as Int?
                    if (latency != null) break
                }
                // The value is stored as text so that kind 13 can later return it as a fallback.
                if (latency != null) {
                    repository.settings.putString("last_olcrtc_latency_ms", latency.toString())
                    return SuccessResult(latency)
                }
                // This is reached only when every host returned null. The endpoints are then tried
                // in the same first-success way.
                for (endpoint in VpnRepository.PROBE_ENDPOINTS) {
                    latency = withContext(Dispatchers.IO, t6(endpoint as ProbeEndpoint, null, 8)) as Int?
                    if (latency != null) break
                }
                if (latency != null) {
                    repository.settings.putString("last_olcrtc_latency_ms", latency.toString())
                    return SuccessResult(latency)
                }
                // Both lists are exhausted, so an error is returned and the stored latency stays
                // unchanged.
                return ErrorResult(
                    "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u044e\u0442 \u0441\u0432\u044f\u0437\u044c. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u0437\u0430\u043c\u0435\u0440 \u0447\u0435\u0440\u0435\u0437 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u043a\u0443\u043d\u0434",
                )
            }

            13 -> {
                val repository = fourth as VpnRepository
                // Preconditions are checked in order: a profile URI, then a bound device id, then
                // the Ready run state. The first one that fails returns its own message.
                val profileUri = repository.olcrtcProfileUri()
                    ?: return ErrorResult(
                        "\u041e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0437\u0430\u043d\u043e\u0432\u043e \u0438 \u043d\u0430\u0447\u043d\u0438\u0442\u0435 \u043f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434",
                    )
                val deviceId = repository.settings.getString("active_device_id")
                    ?: return ErrorResult(
                        "\u0423\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u0435\u0449\u0435 \u043d\u0435 \u043f\u0440\u0438\u0432\u044f\u0437\u0430\u043d\u043e",
                    )
                // Only Ready is accepted, so kind 12 delegating here under any state other than
                // Active and Ready still ends in this error.
                if (VpnStatus.holder.current as VpnRunState != VpnRunState.Ready) {
                    return ErrorResult(
                        "\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0435 VPN \u0434\u043b\u044f \u043e\u0442\u0434\u0435\u043b\u044c\u043d\u043e\u0439 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438 \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432",
                    )
                }
                // runCatching wraps the fetch and the measurement, so any Throwable goes to the
                // fallback below instead of propagating.
                val result = runCatching {
                    val profile = repository.fetchOlcrtcProfile(profileUri, deviceId) as AccessRepository.OlcrtcLink
                    val elapsed = repository.measureLatency(profile, deviceId)
                    // Elapsed values below 1 are raised to 1 before being passed to pp1.c, so 0
                    // becomes 1.
                    val latency = pp1.c(if (elapsed < 1L) 1L else elapsed)
                    repository.settings.putString("last_olcrtc_latency_ms", latency.toString())
                    SuccessResult(latency)
                }
                // On success the SuccessResult is returned. On failure, the error decides which
                // message is used.
                val error = result.exceptionOrNull() ?: return result.getOrNull()
                // The missing-profile case is matched by its exact message text, so any other text
                // falls through to the generic message.
                val message = if (error is IllegalStateException && error.message == "OLCRTC profile is missing") {
                    "\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432 \u043d\u0435 \u0432\u044b\u0434\u0430\u043d"
                } else {
                    "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0441\u0435\u0439\u0447\u0430\u0441 \u043d\u0435 \u043e\u0442\u0432\u0435\u0447\u0430\u044e\u0442"
                }
                // fall back to the last successful measurement
                val cached = repository.settings.getString("last_olcrtc_latency_ms")
                    ?.toIntOrNull()
                    ?.takeIf { it > 0 }
                // A stored value such as "120" wins over the error. "0", negative or non-numeric
                // text is ignored, and the error message is returned instead.
                if (cached != null) {
                    return SuccessResult(cached)
                }
                return ErrorResult(message)
            }

            14 -> {
                val repository = third as VpnRepository
                // The URI comes from the in-memory pending value first, then from settings, and
                // blank values count as absent. With neither present, the task returns an empty
                // list before any network work.
                val uri = (repository.pendingOlcrtcUri.a() as String?)?.takeUnless { it.isBlank() }
                    ?: repository.settings.getString("offline_activation_pending_olcrtc_uri")?.takeUnless { it.isBlank() }
                    ?: return emptyList<String>()
                val profile = OlcrtcUriParser.parseOlcrtcUri(uri)
                // A missing physical network throws IllegalStateException before the try, so the
                // finally block does not run in that case.
                val network = repository.physicalNetwork.a() as AutoCloseable?
                    ?: error("olcrtc-bootstrap-physical-network-not-ready")
                try {
                    // Applying the profile is serialized on OlcrtcRuntime.lock against any other
                    // code that synchronizes on it.
                    synchronized(OlcrtcRuntime.lock) {
                        repository.applyOlcrtcProfile(profile)
                    }
                    // Waits up to 60000 ms on Mobile.waitReady and then on the tunnel before any
                    // request is made.
                    Mobile.waitReady(60000L)
                    repository.awaitTunnelReady()
                    // requests go through the local SOCKS proxy of the tunnel
                    val client = BootstrapClient(
                        HttpSettings(30000, Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 10819))),
                        0,
                    )
                    val response = repository.fetchBootstrap(client, fourth as String) as BootstrapResponse
                    // The device id is saved before the bootstrap is applied, and only when the
                    // response names a device.
                    response.device?.id?.let { repository.saveActiveDeviceId(it) }
                    repository.applyBootstrap(response)
                    // An inactive status still applies the bootstrap but yields no hosts.
                    if (!response.status.active) {
                        return emptyList<String>()
                    }
                    // Hosts are sorted, trimmed, stripped of blanks and duplicates, and capped at
                    // six. For example, [" a ", "a", ""] becomes ["a"].
                    return response.servers
                        .sortedWith(fi(28) as Comparator<BootstrapServer>)
                        .map { it.host }
                        .map { it.trim() }
                        .filter { !it.isBlank() }
                        .distinct()
                        .take(6)
                } finally {
                    // Runs on every exit from the try, including returns and exceptions. The
                    // network is then passed to xc1.g, and anything it throws is swallowed so it
                    // cannot replace the result or the original exception.
                    RuntimeLock.release(10000L)
                    try {
                        xc1.g(network)
                    } catch (e: Throwable) {
                        // errors while closing the network are ignored
                    }
                }
            }

            15 -> {
                // Any failure, including a failed cast of the loaded list, is stored in the
                // caller's ObjectRef and an empty list is returned. Callers must check the ref to
                // tell an empty result from an error.
                val result = runCatching {
                    (second as VpnRepository).loadServerList(third as String) as List<*>
                }
                result.exceptionOrNull()?.let { (fourth as Ref.ObjectRef<Throwable?>).element = it }
                return result.getOrDefault(emptyList<Any?>())
            }

            else -> throw IllegalStateException("ConnectionTaskLambda kind " + kind)
        }
    }
}
