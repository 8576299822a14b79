/*
 * Fetches connection, device and access results from the repository and publishes them into
 * Compose state, filtering connection and device results through the whitelist and transport mode.
 * Each function compares its myId with the current request id before writing, so a result from a
 * superseded request is dropped.
 */
package unnamed

import android.os.Build
import androidx.compose.runtime.MutableState
import java.util.Locale

suspend fun AccessRepository.refreshConnectionState(
    useFallback: String,
    latestState: MutableState<ConnectionFetch?>,
    allLocations: MutableState<List<String>>,
    requestId: MutableState<Int>,
    myId: Int,
) {
    val auth = checkAuthState()
    val local = withWhitelist(
        auth,
        allLocations.value,
        whitelist(),
        getTransportMode(),
    )
    // A newer request has started since this one began, so its result is discarded.
    if (myId != requestId.value) return

    latestState.value = updateFetchResult(useFallback, local)
    if (local !is LoadedState) return
    // Any failure in resolveSession is swallowed, and the local result stays published.
    val full = runCatching { resolveSession() }.getOrNull() as? LoadedState
    if (myId == requestId.value && full != null) {
        latestState.value = updateFetchResult(
            useFallback,
            withWhitelist(full, allLocations.value, whitelist(), getTransportMode()),
        )
    }
}

suspend fun AccessRepository.prepareDeviceResult(
    useFallback: String,
    latestState: MutableState<ConnectionFetch?>,
    allLocations: List<String>,
    requestId: MutableState<Int>,
    myId: Int,
) {
    // Example: if the cleaned values are "Google" and "google", only "Google" is kept. If both are
    // blank, the name becomes "Android". The result is cut to 64 characters.
    val device = listOf(
        cleanBuildValue(Build.MANUFACTURER, Build.MANUFACTURER),
        cleanBuildValue(Build.MODEL, Build.MODEL),
    )
        .filter { !it.isBlank() }
        .distinctBy { it.lowercase(Locale.ROOT) }
        .joinToString(" ")
        .ifBlank { "Android" }
        .take(64)

    // Any failure of resolveDevice is turned into an ErrorResult carrying a fixed message.
    val fetched = runCatching { resolveDevice(device) }.getOrElse {
        ErrorResult(
            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u0433\u043e\u0442\u043e\u0432\u0438\u0442\u044c \u0434\u043e\u0441\u0442\u0443\u043f. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0435\u0442\u044c \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430.",
        )
    }
    val fresh = withWhitelist(
        fetched,
        allLocations,
        whitelist(),
        getTransportMode(),
    )
    if (myId == requestId.value) {
        latestState.value = updateFetchResult(useFallback, fresh)
    }
}

suspend fun AccessRepository.prepareAccess(
    myId: Int,
    onMissing: (PrepareRetry, PrepareApply) -> Unit,
    session: AccessSession,
    requestId: MutableState<Int>,
    pendingState: MutableState<Any?>,
    out: MutableState<SubState?>,
) {
    val local = checkAccess()
    // Stops when the value from readAttempts no longer matches myId.
    if (myId != readAttempts(requestId)) return

    when {
        // With no local result, retry and apply objects are handed to onMissing, and out is not
        // written here.
        local == null -> onMissing(
            PrepareRetry(myId, requestId, pendingState),
            PrepareApply(myId, session, requestId, pendingState, out),
        )
        local is ErrorResult -> {
            val prev = out.value as? LoadedState
            // Keeps the previous loaded info, falling back to session.initialState, which must be
            // a LoadedState here or the cast throws.
            val cache = prev ?: session.initialState as LoadedState

            val final = cache.info.copy(
                profileError = ProfileErrorInfo("vpn_profile_prepare_failed", local.message),
            )
            out.value = LoadedState(final)
        }
        else -> out.value = local
    }
}
