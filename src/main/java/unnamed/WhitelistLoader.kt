/*
 * Runs one whitelist access check for a numbered request and publishes progress and the outcome
 * through shared state holders. The request id is compared with requestCounter after the optional
 * pause and again after the check, so a run that a newer request has replaced returns without
 * writing. The run first marks the profile as loading, then stores a non-error result, an error
 * profile, or, when the check gives no outcome, hands proceed and restore actions to one of two
 * launchers.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class WhitelistLoader(
    private val delayStart: Boolean,
    private val requestId: Int,
    private val fallbackSnapshot: LoadedState,
    private val repository: AccessRepository,
    private val usePrimary: Boolean,
    private val primaryLauncher: Function2<Any?, Any?, Any?>,
    private val secondaryLauncher: Function2<Any?, Any?, Any?>,
    private val requestCounter: c51,
    private val profileResult: c51,
    private val attemptState: c51,
    private val inProgress: c51,
    completion: Any?
) : ud0 {

    /** The coroutine body as the launch runs it (a suspend lambda of the scope). */
    @Suppress("UNCHECKED_CAST")
    override fun h(a: Any?, b: Any?): Any? = this::run.startCoroutineUninterceptedOrReturn(b as Continuation<Unit>)

    suspend fun run() {
        // The 700 ms pause comes before the first request check, so a request started during it
        // makes this run return.
        if (delayStart) {
            Delays.delay(700L)
        }
        // A newer request has started in the meantime.
        if (requestId != VpnConnectionUtilsKt.readInt(requestCounter)) return
        // When profileResult holds no LoadedState, fallbackSnapshot is used instead.
        val ui = profileResult.value as? LoadedState ?: fallbackSnapshot
        val loading = StateData.copy(
            ui.data, ProfileMode.INSTANCE, null, BypassMode.OlcrtcWhitelist, null, null, null, null, null, 16366
        )
        profileResult.value = LoadedState(loading)
        // A null outcome takes the launcher path, where inProgress is not set to false before
        // returning.
        val result = whitelistOutcome(repository.checkAccess()) ?: run {
            if (requestId != VpnConnectionUtilsKt.readInt(requestCounter)) return
            // Both launchers receive the same kinds of actions, and restore is built from ui, the
            // state before loading.
            if (!usePrimary) {
                val proceed = WhitelistProceedAction(requestId, requestCounter, attemptState, inProgress)
                val restore = WhitelistRestoreAction(requestId, ui, requestCounter, attemptState, profileResult, inProgress)
                secondaryLauncher.invoke(proceed, restore)
                return
            }
            val proceed = WhitelistProceedAction(requestId, requestCounter, attemptState, inProgress)
            val restore = WhitelistRestoreAction(requestId, ui, requestCounter, attemptState, profileResult, inProgress)
            primaryLauncher.invoke(proceed, restore)
            return
        }
        if (requestId != VpnConnectionUtilsKt.readInt(requestCounter)) return
        // Any non-error result replaces the profile state as it is.
        if (result !is ErrorResult) {
            profileResult.value = result
            inProgress.value = false
            return
        }
        val error = result.message
        val errorInfo = ProfileErrorInfo(
            "whitelist_profile_unavailable",
            error
        )
        // The error profile is built from ui, not from the loading copy.
        val updated = StateData.copy(ui.data, errorInfo, null, null, null, null, null, null, null, 16382)
        profileResult.value = LoadedState(updated)
        inProgress.value = false
    }
}
