package unnamed

import android.os.Build
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * kotlinx.coroutines helpers under a changed holder: cancel is CoroutineScope.cancel, launch is
 * launch with the compiled default mask (bit 0: no context, bit 1: no start), runScope is
 * coroutineScope. shouldApply is the VPN service's rule for replaying the reconnect request queued
 * while an olcRTC recovery was applying. isHuaweiDevice is merged here too (the screen's b81.q).
 */
object Coroutines {
    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) {
        scope.cancel(cause)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        mask: Int,
    ): Job {
        val realContext = if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context
        val realStart = if (mask and 2 != 0 || start == null) CoroutineStart.DEFAULT else start
        return scope.launch(realContext, realStart, block as suspend CoroutineScope.() -> Unit)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun runScope(block: Any): Any? =
        coroutineScope(block as suspend CoroutineScope.() -> Any?)

    /**
     * Whether recoverOlcrtc, on its way out, replays the reconnect request queued while it was
     * applying (MyCoopVpnService.pendingRequest). succeeded: the recovery ended with the tunnel
     * connected; hasUnderlay: the network snapshot has a network the tunnel can run over;
     * currentKey: the key of the current underlying network (null: none); activeKey: the key of
     * the network the tunnel was last brought up on (activeNetworkKey).
     *
     * With no underlay nothing is replayed: a new recovery could only wait, and the network
     * callback asks for a reconnect when a network comes back. A network change or underlay gap is
     * dropped only when the recovery connected over the network that is current now; a health
     * failure is dropped when the recovery connected, since it was about the tunnel that recovery
     * replaced. Everything else is replayed.
     */
    @JvmStatic
    fun shouldApply(
        request: ReconnectRequest,
        succeeded: Boolean,
        hasUnderlay: Boolean,
        currentKey: String?,
        activeKey: String?,
    ): Boolean {
        if (!hasUnderlay) return false
        val onCurrentNetwork = currentKey != null && currentKey == activeKey
        return when (request.trigger) {
            ConnectivityEvent.NetworkChange, ConnectivityEvent.UnderlayGap -> !(succeeded && onCurrentNetwork)
            else -> !succeeded
        }
    }

    /**
     * Whether the device runs Huawei's system (EMUI, or Magic UI on Honor phones), whose power
     * manager stops background apps unless "App launch" is set to manual: MainActivity's one-time
     * background dialog and the settings row that opens com.huawei.systemmanager are shown only
     * then. Build.MANUFACTURER or Build.BRAND is Huawei or Honor, in any case; older Honor phones
     * report manufacturer HUAWEI and brand HONOR, newer ones HONOR for both.
     */
    @JvmStatic
    fun isHuaweiDevice(): Boolean {
        val names = listOf(Build.MANUFACTURER, Build.BRAND)
        return names.any { name ->
            val value = name?.trim()?.lowercase(Locale.ROOT)
            value == "huawei" || value == "honor"
        }
    }
}
