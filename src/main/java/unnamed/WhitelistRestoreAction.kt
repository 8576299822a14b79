package unnamed

/**
 * What the whitelist connection check hands the VPN start as its error callback (a Function1 of
 * the message): for the request that is still current, the screen goes back to the state before
 * the check, with the error as its status when there is a message, and the request ends.
 */
class WhitelistRestoreAction(
    private val requestId: Int,
    private val before: LoadedState,
    private val requestCounter: c51,
    private val attemptState: c51,
    private val profileResult: c51,
    private val inProgress: c51,
) : qd0 {
    override fun i(a: Any?): Any? {
        if (requestId == VpnConnectionUtilsKt.readInt(requestCounter)) {
            val message = a?.toString()?.takeIf { it.isNotBlank() }
            profileResult.value = if (message == null) {
                before
            } else {
                LoadedState(StateData.copy(before.data, ProfileErrorInfo("whitelist_vpn_start_failed", message), null, null, null, null, null, null, null, 16382))
            }
            attemptState.value = false
            inProgress.value = false
        }
        return Unit
    }
}
