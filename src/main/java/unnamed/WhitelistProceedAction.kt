package unnamed

/**
 * What the whitelist connection check hands the VPN start as its "ready" callback (a Function0):
 * once the VPN start went through for the request that is still current, the request ends (the
 * service's status reports take over).
 */
class WhitelistProceedAction(
    private val requestId: Int,
    private val requestCounter: c51,
    private val attemptState: c51,
    private val inProgress: c51,
) : fd0 {
    override fun a(): Any? {
        if (requestId == VpnConnectionUtilsKt.readInt(requestCounter)) {
            attemptState.value = false
            inProgress.value = false
        }
        return Unit
    }
}
