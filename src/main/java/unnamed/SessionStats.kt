package unnamed

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.PowerManager
import android.telephony.TelephonyManager
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService

/** One VPN session as the connection report (ConnectionTaskLambda kind 10) gives it: start, end, who ended it. */
class SessionStats(@JvmField val startMillis: Long, @JvmField val endMillis: Long, @JvmField val userInitiated: Boolean)

/** The device facts a connection report carries (ConnectionTaskLambda kind 10). */
class ClientInfo(
    @JvmField val deviceModel: String,
    @JvmField val batteryOptimized: Boolean,
    @JvmField val alwaysOn: Boolean,
    @JvmField val lockdown: Boolean,
    @JvmField val carrier: String?,
    @JvmField val networkType: String?,
    @JvmField val osVersion: String,
)

/**
 * Sends the report of a session the user ended (ConnectionTaskLambda kind 10, POST
 * /mobile/connection-reports) from the service's disconnect: the report is built at once, while
 * the service still holds its servers, and sent off the main thread; a failed send is dropped.
 */
object ConnectionReports {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO + CoroutineExceptionHandler { _, _ -> })

    @JvmStatic
    fun send(service: MyCoopVpnService, startedAt: Long): Job {
        val caps = service.getSystemService(ConnectivityManager::class.java)?.let { it.getNetworkCapabilities(it.activeNetwork) }
        val info = ClientInfo(
            Build.MODEL,
            service.getSystemService(PowerManager::class.java)?.isIgnoringBatteryOptimizations(service.packageName) != true,
            runCatching { service.isAlwaysOn }.getOrDefault(false),
            runCatching { service.isLockdownEnabled }.getOrDefault(false),
            service.getSystemService(TelephonyManager::class.java)?.networkOperatorName?.takeIf { it.isNotBlank() },
            when {
                caps == null -> null
                caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "wifi"
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "cellular"
                else -> "other"
            },
            Build.VERSION.RELEASE,
        )
        val task = ConnectionTaskLambda(AccessRepository(service), service, SessionStats(startedAt, System.currentTimeMillis(), true), info, 10)
        return scope.launch(start = CoroutineStart.UNDISPATCHED) { task(this) }
    }
}
