package unnamed

import androidx.compose.runtime.MutableState

/**
 * What [subscribe] shows of opening the subscription page, and how the connection screen holds it:
 * [SubscribeStateCell] writes it onto the screen's pageState ([PageProgress]) and the notice line
 * of its resultState. [LoadedState.info] is the loaded data as subscribe copies the error into it
 * ([ProfileInfo]).
 */
sealed class SubscribeState {
    /** Nothing is being opened. */
    object Idle : SubscribeState()

    /** The request runs since startedAt (elapsedRealtime); [progressSubscribe] shows it. */
    class Running(@JvmField val startedAt: Long) : SubscribeState()

    /** The page was handed to the browser. */
    object Opened : SubscribeState()

    /** The page could not be opened; message is shown to the user. */
    class Failed(@JvmField val message: String) : SubscribeState()
}

/**
 * The subscribe state over the screen's holders (see openProtectedPage): Running is
 * ProgressRunning(startedAt, false), Opened is ProgressRunning(startedAt, true) with the opening
 * notice cleared (a repeated tap stays refused until Idle), Idle is ProgressIdle, Failed is
 * ProgressIdle with its message on the notice line of a loaded state. A failure reads back as Idle.
 */
class SubscribeStateCell(
    @JvmField val pageState: c51,
    @JvmField val resultState: c51,
    @JvmField val startedAt: Long,
) : MutableState<SubscribeState> {
    override var value: SubscribeState
        get() {
            val page = pageState.value
            return when {
                page !is ProgressRunning -> SubscribeState.Idle
                page.opened -> SubscribeState.Opened
                else -> SubscribeState.Running(page.startedAt)
            }
        }
        set(state) {
            when (state) {
                is SubscribeState.Running -> {
                    val page = pageState.value
                    if (page !is ProgressRunning || page.startedAt != state.startedAt || page.opened) {
                        pageState.value = ProgressRunning(state.startedAt, false)
                    }
                }
                SubscribeState.Opened -> {
                    pageState.value = ProgressRunning(startedAt, true)
                    publishNotice(resultState, false, null)
                }
                SubscribeState.Idle -> pageState.value = ProgressIdle.INSTANCE
                is SubscribeState.Failed -> {
                    pageState.value = ProgressIdle.INSTANCE
                    publishNotice(resultState, false, state.message)
                }
            }
        }
}

/**
 * The progress beside the subscription request: the page shows as being opened since startedAt
 * (the screen's ProgressRunning) while the request runs; subscribe cancels this job when it ends.
 */
fun progressSubscribe(startedAt: Long, state: MutableState<SubscribeState>) {
    state.value = SubscribeState.Running(startedAt)
}

/** The loaded screen's data as [subscribe] copies an error into it. */
val LoadedState.info: ProfileInfo
    get() = ProfileInfo(data)

/**
 * A loaded [StateData] under the names subscribe uses: its subscription is the page's line, the
 * notice ([StateData.notice]; not [StateData.subscription], the account's subscription state).
 */
class ProfileInfo(@JvmField val data: StateData) {
    val subscription: CachedSnapshot
        get() = data.notice ?: CachedSnapshot(false, null)

    fun copy(subscription: CachedSnapshot): StateData =
        StateData.copy(data, null, subscription, null, null, null, null, null, null, 16375)
}

/** The notice line with another message (the error shown). */
fun CachedSnapshot.copy(errorMessage: String?): CachedSnapshot = CachedSnapshot(active, errorMessage)
