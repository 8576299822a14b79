/*
 * Opens a subscription while a separate coroutine drives progress updates into the shared state,
 * then maps the outcome onto SubscribeState. An opened result goes to onSubscribe: true shows
 * Opened and then Idle, false sets a failure. A repository failure also writes its message into
 * the loaded profile's subscription errorMessage. The progress job is cancelled in finally on
 * every exit path.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun AccessRepository.subscribe(
    coroutineScope: CoroutineScope,
    request: ManagementMode,
    onSubscribe: (String) -> Boolean,
    startedAt: Long,
    state: MutableState<SubscribeState>,
    profileState: MutableState<Result2?>,
) {
    val progressJob = coroutineScope.launch { progressSubscribe(startedAt, state) }

    try {
        when (val result = openSubscription(request)) {
            is AccessRepository.Opened -> {
                val success = onSubscribe(result.value)
                if (success) {
                    state.value = SubscribeState.Opened
                    // Opened stays visible for 700 ms before the reset to Idle, and the progress
                    // job keeps running until finally cancels it.
                    delay(700L)
                    state.value = SubscribeState.Idle
                } else {
                    state.value = SubscribeState.Failed(
                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437.",
                    )
                }
            }

            is AccessRepository.Failed -> {
                state.value = SubscribeState.Failed(result.message)
                // The profile is updated only when it is currently a LoadedState; any other
                // profile state is left as it is.
                val current = profileState.value as? LoadedState
                if (current != null) {
                    val info = current.info
                    profileState.value = LoadedState(
                        info.copy(subscription = info.subscription.copy(errorMessage = result.message)),
                    )
                }
            }
        }
    } catch (e: Exception) {
        // Rethrowing lets cancellation reach the caller instead of showing up as a subscription
        // failure.
        if (e is CancellationException) throw e
        // Any other exception, including one from onSubscribe, maps to a generic failure message.
        state.value = SubscribeState.Failed(
            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043e\u0442\u043a\u0440\u044b\u0442\u044c \u043f\u043e\u0434\u043f\u0438\u0441\u043a\u0443. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0435\u0442\u044c \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435.",
        )
    } finally {
        progressJob.cancel()
    }
}
