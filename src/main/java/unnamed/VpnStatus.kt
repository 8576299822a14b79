package unnamed

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService

/**
 * The VPN's run state as the whitelist latency probe asks for it (ConnectionTaskLambda kinds 12
 * and 13): Active while the service's olcRTC session is connected (its olcRTC SOCKS port carries
 * the probe), Ready while nothing runs (a separate measurement may start its own tunnel), Busy in
 * between and while another transport is connected.
 */
enum class VpnRunState {
    Active,
    Ready,
    Busy
}

/** The service's published state (MyCoopVpnService.statusName) as a [VpnRunState]. */
object VpnStatus {
    @JvmField
    val holder = Holder()

    class Holder {
        val current: VpnRunState
            get() = when (MyCoopVpnService.statusName) {
                "connected" -> if (synchronized(SessionRegistry.status) { SessionRegistry.status.olcrtc }) VpnRunState.Active else VpnRunState.Busy
                "disconnected", "error", "expired" -> VpnRunState.Ready
                else -> VpnRunState.Busy
            }
    }
}
