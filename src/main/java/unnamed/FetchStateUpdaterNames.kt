package unnamed

import kotlinx.coroutines.CoroutineScope

/*
 * The names FetchStateUpdater.kt reads the connection screen by, mapped onto the screen's own: its
 * result (Result2, LoadedState with StateData), the status vocabulary (AccessResult), the page
 * source and management mode of the subscription page, and the repository (AccessRepository)
 * whose reload is answered as a screen result. Its ValueHolder cells are Compose's MutableState
 * (the c51 cells, imported under that name there).
 */

/** What the connection screen shows (see Result2). */
typealias LoadState = Result2

/** The status that says access ended, with its text (see DeviceStoreDenied). */
typealias MessageStatus = DeviceStoreDenied

/** Where the subscription page is opened from (see Source). */
typealias PageController = Source

/** How the subscription is managed on this build's channel (see ManagementMode). */
typealias NavigationHandler = ManagementMode

/**
 * The repository (AccessRepository) as the reload reads it: the subscription reloaded from the
 * backend comes back as a loaded screen result (no hosts yet: mergeState adds them).
 */
class ProfileRepository(@JvmField val repository: AccessRepository) {
    suspend fun loadState(): LoadState =
        LoadedState(StateData(Idle.INSTANCE, repository.loadState(), CachedSnapshot(false, null), repository.currentMode(), emptyList<Any>(), null))

    fun currentOptions(): Set<String> = repository.currentOptions()

    fun currentMode(): BypassMode = repository.currentMode()
}

/** A loaded state with the screen's hosts (the items merged with the whitelist options) and the mode. */
fun mergeState(loaded: LoadState, items: List<Any>?, options: Set<String>, mode: BypassMode): LoadState =
    VpnConnectionUtilsKt.withWhitelist(loaded, hostEntriesOf(items), options, mode)

/** What says until when access is valid: the subscription (its active flag and expiry). */
val StateData.validUntil: PermissionEvent?
    get() = subscription

/** Whether the subscription still gives access (SubscriptionUtils.isActive). */
fun isValid(validUntil: PermissionEvent?): Boolean = SubscriptionUtils.isActive(validUntil)

/** The VPN is up or on its way up or down: connected (also reserve, reconnecting), connecting, preparing, disconnecting. */
fun isActiveStatus(status: AccessResult?): Boolean =
    VpnConnectionUtilsKt.isConnectedState(status) || status is ProfileEmpty || VpnConnectionUtilsKt.isFailedState(status)

/** A status that ends an attempt with its message (ProfileErrorInfo): it stays until the user acts. */
fun isFinalStatus(status: AccessResult?): Boolean = status is ProfileErrorInfo

/** The same data with another status. */
fun StateData.copy(status: AccessResult? = this.status): StateData =
    StateData.copy(this, status, null, null, null, null, null, null, null, 16382)

/** Opens the subscription page (VpnConnectionUtilsKt.openProtectedPage): result is the page progress, state the screen's result. */
fun applyState(
    controller: PageController,
    scope: CoroutineScope,
    result: androidx.compose.runtime.MutableState<LoadState>,
    state: androidx.compose.runtime.MutableState<LoadState>,
    repository: ProfileRepository,
    handler: NavigationHandler,
    onResult: (Any?) -> Unit,
) {
    // onResult is the screen's openAccountUrl (a qd0, ProgressUpdater2).
    VpnConnectionUtilsKt.openProtectedPage(controller, scope, result as c51, state as c51, repository.repository, handler, onResult as qd0)
}
