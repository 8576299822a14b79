package unnamed

import androidx.compose.runtime.MutableState as ValueHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the state from [repository], merges it with [items] and publishes it to [result].
 * A status that must be kept survives the reload; expired access replaces the status with a message.
 */
fun fetchStateUpdater(
    fallback: LoadedState,
    repository: ProfileRepository,
    onExpired: () -> Unit,
    onUpdated: () -> Unit,
    currentState: ValueHolder<LoadState>,
    items: ValueHolder<List<Any>>,
    result: ValueHolder<LoadState>
): suspend CoroutineScope.() -> Unit = {
    val loaded = runCatching { repository.loadState() }.getOrNull() as? LoadedState
    if (loaded != null) {
        // Without a previously loaded state, the status to keep comes from fallback.
        val current = currentState.value as? LoadedState ?: fallback
        val merged = mergeState(loaded, items.value, repository.currentOptions(), repository.currentMode()) as LoadedState
        val newData = merged.data
        val oldData = current.data
        var status = oldData.status
        // onExpired fires only when an active status meets expired validity, and it runs before
        // that status is replaced below.
        if (isActiveStatus(oldData.status) && !isValid(newData.validUntil)) {
            onExpired()
        }
        if (!isValid(newData.validUntil)) {
            status = MessageStatus("\u0414\u043e\u0441\u0442\u0443\u043f \u0437\u0430\u043a\u043e\u043d\u0447\u0438\u043b\u0441\u044f")
        } else if (!isActiveStatus(status) && !isFinalStatus(status)) {
            status = newData.status
        }
        result.value = LoadedState(newData.copy(status = status))
        onUpdated()
    }
}

/** Applies the loaded state once for every [version] newer than the last applied one. */
fun versionedStateApplier(
    version: Int,
    lastVersion: ValueHolder<Int>,
    state: ValueHolder<LoadState>,
    controller: PageController,
    scope: CoroutineScope,
    result: ValueHolder<LoadState>,
    repository: ProfileRepository,
    handler: NavigationHandler,
    onResult: (Any?) -> Unit
): suspend CoroutineScope.() -> Unit = {
    if (version > lastVersion.value) {
        // lastVersion advances only while the state is loaded, so a version that arrives before
        // loading is applied on a later run.
        if (state.value is LoadedState) {
            lastVersion.value = version
            applyState(controller, scope, result, state, repository, handler, onResult)
        }
    }
}
