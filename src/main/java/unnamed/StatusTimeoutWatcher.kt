package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import online.bravarix.mycoopvpn.MainActivity

/**
 * Two coroutine bodies sharing the same pair of states; [mode] 0 runs the
 * bootstrap timeout, any other value runs the status polling loop.
 */
class StatusTimeoutWatcher(
    private val mode: Int,
    private val enabledFlow: c51,
    private val statusFlow: c51,
) : ud0 {
    /** The order the Java callers use: (enabled, status, completion, mode). */
    constructor(enabledFlow: c51, statusFlow: c51, completion: Any?, mode: Int) : this(mode, enabledFlow, statusFlow)

    /** The coroutine body as a LaunchedEffect runs it (a suspend lambda of the scope). */
    @Suppress("UNCHECKED_CAST")
    override fun h(a: Any?, b: Any?): Any? = this::run.startCoroutineUninterceptedOrReturn(b as Continuation<Unit>)

    suspend fun run() {
        if (mode == 0) runTimeout() else runPolling()
    }

    suspend fun runTimeout() {
        val enabled = enabledFlow
        val status = statusFlow
        if (!(enabled.value as Boolean)) return
        Delays.delay(90_000L)
        // This fires only if the watcher is still enabled and no status arrived within the 90 s.
        if (enabled.value as Boolean && status.value == Empty.INSTANCE) {
            status.value = ErrorResult(
                "Белые списки не ответили за отведённое время. Попробуйте ещё раз или включите Wi\u2011Fi.",
                ErrorCodes.RestrictedBootstrap,
            )
            // The watcher is disabled so this error is not raised again.
            enabled.value = false
        }
    }

    suspend fun runPolling() {
        val enabled = enabledFlow
        val status = statusFlow
        val packages = MainActivity.browserPackages
        // When disabled, a single Status(7) is published and polling never starts.
        if (!(enabled.value as Boolean)) {
            status.value = Status(7)
            return
        }
        // This polls once a second until the coroutine is cancelled.
        while (true) {
            val current = StatusFactory.read()
            val currentPackages = MainActivity.browserPackages
            status.value = current
            Delays.delay(1000L)
        }
    }
}
