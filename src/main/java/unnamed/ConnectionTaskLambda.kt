package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.concurrent.futures.await
import androidx.work.impl.WorkDatabase_Impl
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import mobile.Mobile
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService

/**
 * Suspending task whose body is chosen by [kind]; the captured values are passed in
 * through the constructors.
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
     * Values fill the slots from the last one backwards; leading slots left out stay null.
     */
    constructor(fourth: Any?, kind: Int) : this(kind, null, null, null, fourth)

    constructor(third: Any?, fourth: Any?, kind: Int) : this(kind, null, null, third, fourth)

    constructor(second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, null, second, third, fourth)

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) :
        this(kind, first, second, third, fourth)

    /**
     * The argument order differs from the slots: started goes to first and startDeletion to
     * second. The kind is always 8.
     */
    constructor(
        startDeletion: suspend () -> DeletionStartResult,
        started: MutableState<DeletionStarted?>,
        errorMessage: MutableState<String?>,
        deleting: MutableState<Boolean>,
    ) : this(8, started, startDeletion, errorMessage, deleting)

    override suspend fun invoke(param: Any?): Any? {
        when (kind) {
            0 -> {
                return coroutineScope(b7(param as t7, second as (Any?) -> Any?, third as d7, fourth as xu0, null, 0))
            }

            1 -> {
                val animatable = second as v9
                // When the target already equals the current value, nothing is set and the
                // listener is not called.
                if (first == animatable.e.value) {
                    return Unit
                }
                animatable.c(first, (third as State<ba>).value)
                (fourth as State<((Any?) -> Any?)?>).value?.invoke(animatable.d())
                return Unit
            }

            2 -> {
                val network = first as NetworkKind
                val stage = second as MutableState<ConnectStage>
                val attempts = fourth as MutableState<Int>
                // The fallback offer is considered only while connecting, with the third flag
                // false, and on a mobile or unknown network.
                if (stage.value != ConnectingStage || (third as MutableState<Boolean>).value ||
                    network != MobileNetwork && network != UnknownNetwork
                ) {
                    return Unit
                }
                // The stage is checked again after the one-second wait because it can change while
                // suspended. The attempt counter and the fallback offer are applied only if the
                // stage is still ConnectingStage.
                delay(1000L)
                if (stage.value == ConnectingStage) {
                    attempts.value = attempts.value + 1
                    stage.value = FallbackOfferStage(
                        "\u041e\u0431\u044b\u0447\u043d\u043e\u0435 \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043e\u0442\u0432\u0435\u0447\u0430\u0435\u0442 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0434\u043e\u043b\u0433\u043e. \u041c\u043e\u0436\u043d\u043e \u043f\u0440\u043e\u0434\u043e\u043b\u0436\u0438\u0442\u044c \u0447\u0435\u0440\u0435\u0437 \u0431\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0441 \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u044b\u043c \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442\u043e\u043c.",
                        BootstrapMode.RestrictedBootstrap,
                        4,
                    )
                }
                return Unit
            }

            3 -> {
                (fourth as MutableState<ConnectStage>).value =
                    (second as VpnRepository).resolveConnectStage(third as ConnectParams)
                return Unit
            }

            4 -> {
                val rect = third as Rect
                val captured = mu.a(
                    first as mu,
                    second as ScrollCaptureSession,
                    fn0(rect.left, rect.top, rect.right, rect.bottom),
                ) as fn0
                (fourth as Consumer<Rect>).accept(kq1.o(captured))
                return Unit
            }

            5 -> {
                coroutineScope(b7(second as WorkDatabase_Impl, param as ia0, third as Array<String>, fourth as qm2, null, 3))
                return Unit
            }

            6 -> {
                val shared = third as i32
                // Ordinal 1 does nothing. Ordinal 2 throws when the initial value is gm2.k.
                when ((param as r02).ordinal) {
                    0 -> (second as ha0).a(shared)
                    1 -> {}
                    2 -> {
                        val initial = fourth as Float?
                        if (initial === gm2.k) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        shared.i(null, initial)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            7 -> {
                val upstream = second as ha0
                val shared = third as i32
                val started = first as e32
                if (started === s02.a) {
                    upstream.a(shared)
                } else if (started === s02.b) {
                    dx.u(shared.g(), wa0(2, null, 0))
                    upstream.a(shared)
                } else {
                    val commands = dx.m(
                        dx.m(
                            oa0(
                                wp(d32(started, null), shared.g(), EmptyCoroutineContext, -2, BufferOverflow.SUSPEND),
                                wp1(2, null, 1),
                                1,
                            ),
                        ),
                    )
                    // For start values other than s02.a and s02.b, each emitted command is handled
                    // by the kind 6 task with the same upstream, shared and initial value.
                    val onCommand = ConnectionTaskLambda(upstream, shared, fourth as Float?, 6)
                    dx.h(wp(ra0(onCommand, null), commands, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND), 0)
                        .a(p91.e)
                }
                return Unit
            }

            8 -> {
                val errorMessage = third as MutableState<String?>
                val deleting = fourth as MutableState<Boolean>
                // finishDeletion runs in the finally, so the deleting flag is settled on every
                // exit. CancellationException is an Exception, so cancellation also ends in the
                // error message.
                try {
                    try {
                        when (val result = (second as suspend () -> DeletionStartResult)()) {
                            is DeletionStarted -> (first as MutableState<DeletionStarted?>).value = result
                            is DeletionFailed -> errorMessage.value = result.message
                        }
                    } catch (e: Exception) {
                        errorMessage.value =
                            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043d\u0430\u0447\u0430\u0442\u044c \u0443\u0434\u0430\u043b\u0435\u043d\u0438\u0435. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430."
                    }
                } finally {
                    finishDeletion(deleting)
                }
                return Unit
            }

            9 -> {
                val scope = param as CoroutineScope
                val durationScale = Ref.FloatRef()
                durationScale.element = 1.0f
                while (true) {
                    val onFrame = s9(third as MutableState<*>, fourth as il0, durationScale, scope, 5)
                    // This return is the only way out of the loop.
                    if (coroutineContext[f3.O] != null) {
                        gh.u()
                        return null
                    }
                    b81.o(coroutineContext).c(onFrame)
                    // animations are disabled: wait until the duration scale becomes positive again
                    if (durationScale.element == 0.0f) {
                        dx.u(lu1(0, b7(g8(8, scope), null)), hl0(2, null))
                    }
                }
            }

            10 -> {
                val service = second as MyCoopVpnService
                val stats = third as SessionStats
                val info = fourth as ClientInfo
                // The reported tunnel type depends only on whether olcrtcTunnel is set.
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

            11 -> {
                val holder = third as ak1
                val mutex = holder.e
                // The lock is held only while picking the classifier and is released before the
                // second call. A destroyed cached classifier is never reused.
                mutex.e()
                val classifier: TextClassifier?
                try {
                    val cached = holder.f
                    classifier = if (cached != null && !cached.isDestroyed) {
                        cached
                    } else {
                        hr1.q(300L, h30(holder, null, 2)) as TextClassifier?
                    }
                } finally {
                    mutex.h(null)
                }
                return hr1.q(200L, d(classifier, fourth as suspend (Any?) -> Any?, null, 24))
            }

            12 -> {
                val repository = fourth as VpnRepository
                // When the VPN is not Active, the work is handed to kind 13 on the IO dispatcher.
                // The repository goes into the fourth slot, which kind 13 reads.
                if (VpnStatus.holder.current as VpnState != VpnState.Active) {
                    return withContext(Dispatchers.IO, ConnectionTaskLambda(repository, 13))
                }
                var latency: Int? = null
                // Hosts are probed in order and the first non-null latency wins. Endpoints are
                // tried only if every host failed.
                for (host in VpnRepository.PROBE_HOSTS) {
                    latency = withContext(Dispatchers.IO, lo1(host as String, null)) as Int?
                    if (latency != null) break
                }
                if (latency != null) {
                    // This key is the same one kind 13 reads back as its fallback value.
                    repository.settings.putString("last_olcrtc_latency_ms", latency.toString())
                    return SuccessResult(latency)
                }
                for (endpoint in VpnRepository.PROBE_ENDPOINTS) {
                    latency = withContext(Dispatchers.IO, t6(endpoint as ProbeEndpoint, null, 8)) as Int?
                    if (latency != null) break
                }
                if (latency != null) {
                    repository.settings.putString("last_olcrtc_latency_ms", latency.toString())
                    return SuccessResult(latency)
                }
                return ErrorResult(
                    "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0432\u043e\u0441\u0441\u0442\u0430\u043d\u0430\u0432\u043b\u0438\u0432\u0430\u044e\u0442 \u0441\u0432\u044f\u0437\u044c. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u0437\u0430\u043c\u0435\u0440 \u0447\u0435\u0440\u0435\u0437 \u043d\u0435\u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u043a\u0443\u043d\u0434",
                )
            }

            13 -> {
                val repository = fourth as VpnRepository
                val profileUri = repository.olcrtcProfileUri()
                    ?: return ErrorResult(
                        "\u041e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u0437\u0430\u043d\u043e\u0432\u043e \u0438 \u043d\u0430\u0447\u043d\u0438\u0442\u0435 \u043f\u0440\u043e\u0431\u043d\u044b\u0439 \u043f\u0435\u0440\u0438\u043e\u0434",
                    )
                val deviceId = repository.settings.getString("active_device_id")
                    ?: return ErrorResult(
                        "\u0423\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u043e \u0435\u0449\u0435 \u043d\u0435 \u043f\u0440\u0438\u0432\u044f\u0437\u0430\u043d\u043e",
                    )
                // The separate measurement runs only when the VPN state is Ready; every other
                // state returns an error before any network work.
                if (VpnStatus.holder.current as VpnState != VpnState.Ready) {
                    return ErrorResult(
                        "\u041e\u0441\u0442\u0430\u043d\u043e\u0432\u0438\u0442\u0435 VPN \u0434\u043b\u044f \u043e\u0442\u0434\u0435\u043b\u044c\u043d\u043e\u0439 \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438 \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432",
                    )
                }
                val result = runCatching {
                    val profile = repository.fetchOlcrtcProfile(profileUri, deviceId) as OlcrtcProfile
                    val elapsed = repository.measureLatency(profile, deviceId)
                    // A measured time below 1 is raised to 1, so a stored value always passes the
                    // `it > 0` check in the cache fallback. For example, an elapsed 0 is stored as
                    // 1.
                    val latency = pp1.c(if (elapsed < 1L) 1L else elapsed)
                    repository.settings.putString("last_olcrtc_latency_ms", latency.toString())
                    SuccessResult(latency)
                }
                // On success the result is returned as is. Only an IllegalStateException whose
                // message is exactly "OLCRTC profile is missing" gets the first message; every
                // other failure gets the second.
                val error = result.exceptionOrNull() ?: return result.getOrNull()
                val message = if (error is IllegalStateException && error.message == "OLCRTC profile is missing") {
                    "\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432 \u043d\u0435 \u0432\u044b\u0434\u0430\u043d"
                } else {
                    "\u0411\u0435\u043b\u044b\u0435 \u0441\u043f\u0438\u0441\u043a\u0438 \u0441\u0435\u0439\u0447\u0430\u0441 \u043d\u0435 \u043e\u0442\u0432\u0435\u0447\u0430\u044e\u0442"
                }
                // fall back to the last successful measurement
                val cached = repository.settings.getString("last_olcrtc_latency_ms")
                    ?.toIntOrNull()
                    ?.takeIf { it > 0 }
                // A positive latency saved by an earlier measurement is returned as success in
                // place of the error message.
                if (cached != null) {
                    return SuccessResult(cached)
                }
                return ErrorResult(message)
            }

            14 -> {
                val repository = third as VpnRepository
                // The in-memory pending URI is preferred over the stored one, and a blank value
                // counts as absent. With neither present, the result is an empty list and no
                // tunnel work starts.
                val uri = (repository.pendingOlcrtcUri.a() as String?)?.takeUnless { it.isBlank() }
                    ?: repository.settings.getString("offline_activation_pending_olcrtc_uri")?.takeUnless { it.isBlank() }
                    ?: return emptyList<String>()
                val profile = OlcrtcProfiles.parse(uri)
                // A missing physical network fails before the profile is applied, so the finally
                // below never runs without a network to close.
                val network = repository.physicalNetwork.a() as AutoCloseable?
                    ?: error("olcrtc-bootstrap-physical-network-not-ready")
                try {
                    // The profile is applied while holding OlcrtcRuntime.lock.
                    synchronized(OlcrtcRuntime.lock) {
                        repository.applyOlcrtcProfile(profile)
                    }
                    Mobile.waitReady(60000L)
                    repository.awaitTunnelReady()
                    // requests go through the local SOCKS proxy of the tunnel
                    val client = BootstrapClient(
                        HttpSettings(30000, Proxy(Proxy.Type.SOCKS, InetSocketAddress("127.0.0.1", 10819))),
                        0,
                    )
                    val response = repository.fetchBootstrap(client, fourth as String) as BootstrapResponse
                    // The device id is saved before applyBootstrap, so it is kept even when the
                    // status turns out inactive.
                    response.device?.id?.let { repository.saveActiveDeviceId(it) }
                    repository.applyBootstrap(response)
                    // An inactive status still applies the bootstrap but yields no hosts.
                    if (!response.status.active) {
                        return emptyList<String>()
                    }
                    // Hosts are trimmed, blanks dropped, duplicates removed, and at most 6 kept in
                    // sorted order. For example, [" a ", "a", ""] becomes ["a"].
                    return response.servers
                        .sortedWith(fi(28) as Comparator<BootstrapServer>)
                        .map { it.host }
                        .map { it.trim() }
                        .filter { !it.isBlank() }
                        .distinct()
                        .take(6)
                } finally {
                    // This runs on every exit path, including the early empty-list return. Errors
                    // from closing the network are swallowed so they cannot replace the result or
                    // the original exception.
                    VpnStatus.releaseAfter(10000L)
                    try {
                        xc1.g(network)
                    } catch (e: Throwable) {
                        // errors while closing the network are ignored
                    }
                }
            }

            15 -> {
                val result = runCatching {
                    (second as VpnRepository).loadServerList(third as String) as List<*>
                }
                // A failure is reported through the fourth ref while the caller still gets an
                // empty list. This lets the caller tell an empty server list apart from a failed
                // load.
                result.exceptionOrNull()?.let { (fourth as Ref.ObjectRef<Throwable?>).element = it }
                return result.getOrDefault(emptyList<Any?>())
            }

            16 -> {
                val mutex = third as p51
                // The lock is released in the finally even if the scoped block throws.
                mutex.e()
                try {
                    coroutineScope(d(fourth as d, null, 25))
                } finally {
                    mutex.h(null)
                }
                return Unit
            }

            17 -> {
                val scope = param as CoroutineScope
                val slot = third as AtomicReference<uz1?>
                val current = uz1(gm2.D(scope.coroutineContext), (second as (Any?) -> Any?)(scope))
                // getAndSet publishes this request before the block runs, so any later request can
                // find it and cancel it. A previous request's job is cancelled here, before the
                // new block starts.
                val previous = slot.getAndSet(current)
                if (previous != null) {
                    val job = previous.a
                    job.a(null)
                    job.x()
                }
                // The finally clears the slot only while it still holds this request. If a newer
                // request has already replaced it, compareAndSet fails, slot.get() is no longer
                // current, and the loop ends without touching the newer entry.
                try {
                    return (fourth as suspend (Any?) -> Any?)(current.b)
                } finally {
                    // clear the slot unless a newer request already replaced it
                    while (!slot.compareAndSet(current, null) && slot.get() === current) {
                    }
                }
            }

            18 -> {
                val source = second as vk1
                z42.p(source, d72(param as CoroutineScope, sl1(source), third as vd0, fourth as xx, null))
                return Unit
            }

            19 -> {
                val scope = param as CoroutineScope
                val receiver = fourth as kc2
                // receiver.g is cleared in the finally, even when the loop ends through
                // cancellation.
                try {
                    while (gm2.I(scope.coroutineContext)) {
                        val target = receiver.a
                        val item = nn.H(receiver.f) as ic2
                        kc2.c(receiver, target, item)
                    }
                } finally {
                    receiver.g = null
                }
                return Unit
            }

            20 -> {
                val owner = second as yp1
                (first as Ref.ObjectRef<b31?>).element?.f = b81.a(owner.x)
                try {
                    withContext(owner.a, b7(owner, xp1(owner, null), b81.o(coroutineContext), null, 5))
                } finally {
                    (third as rv0).g().f(fourth as sl2)
                }
                return Unit
            }

            else -> {
                val spec = second as pm2
                val worker = first as ex0
                // A worker without ForegroundInfo fails here with spec.c in the message, before
                // anything is submitted to the executor.
                val foregroundInfo = in2.a(worker.a(), worker) as tc0?
                    ?: error("Worker was marked important (" + spec.c + ") but did not provide ForegroundInfo")
                f3.j()
                val updater = third as bm2
                val context = fourth as Context
                val executor = updater.a.a as qz1
                return kp.y(yw0(0, executor, jl0(updater, worker.b.a, foregroundInfo, context))).await()
            }
        }
    }
}
