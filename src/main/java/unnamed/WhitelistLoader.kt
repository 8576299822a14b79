package unnamed

class WhitelistLoader(
    private val delayStart: Boolean,
    private val requestId: Int,
    private val fallbackSnapshot: CachedSnapshot,
    private val repository: AccessRepository,
    private val usePrimary: Boolean,
    private val primaryLauncher: Function2<Any?, Any?, Unit>,
    private val secondaryLauncher: Function2<Any?, Any?, Unit>,
    private val requestCounter: c51<Int>,
    private val profileResult: c51<Result2>,
    private val attemptState: c51<Boolean>,
    private val inProgress: c51<Boolean>
) {

    suspend fun run() {
        if (delayStart) {
            Delays.delay(700L)
        }
        // A newer request has started in the meantime.
        if (requestId != StateHelper.readInt(requestCounter)) return
        // The loading state and any later error are built from this snapshot, so the error keeps
        // the earlier actionStatus rather than OlcrtcWhitelist.
        val ui = profileResult.value as? CachedSnapshot ?: fallbackSnapshot
        val loading = ui.state.copy(
            profile = ProfileMode,
            actionStatus = TransportMode.OlcrtcWhitelist
        )
        // The loading state is published before the access check suspends.
        profileResult.value = CachedSnapshot(loading)
        // A null result is not final. The launchers get a proceed and a restore action and keep
        // inProgress set, so those actions decide how the request ends.
        val result = repository.checkAccess() ?: run {
            // The counter is checked again after every suspension, because a newer request may
            // have started during checkAccess.
            if (requestId != StateHelper.readInt(requestCounter)) return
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
        if (requestId != StateHelper.readInt(requestCounter)) return
        // A result that is not an error is published as it is, and it ends the request.
        if (result !is ErrorResult) {
            profileResult.value = result
            inProgress.value = false
            return
        }
        val error = result.message
        val errorInfo = ProfileErrorInfo(
            catalogMessage = "whitelist_profile_unavailable",
            userError = error
        )
        val updated = ui.state.copy(
            profile = errorInfo
        )
        profileResult.value = CachedSnapshot(updated)
        inProgress.value = false
    }
}
