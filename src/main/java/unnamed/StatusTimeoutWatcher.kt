package unnamed

import online.bravarix.mycoopvpn.MainActivity

/**
 * Two coroutine bodies sharing the same pair of states; [mode] 0 runs the
 * bootstrap timeout, any other value runs the status polling loop.
 */
class StatusTimeoutWatcher(
    private val mode: Int,
    private val enabledFlow: c51<Boolean>,
    private val statusFlow: c51<Any?>,
) {
    suspend fun run() {
        if (mode == 0) runTimeout() else runPolling()
    }

    suspend fun runTimeout() {
        val enabled = enabledFlow
        val status = statusFlow
        if (!enabled.value) return
        Delays.delay(90_000L)
        // This fires only if the watcher is still enabled and no status arrived within the 90 s.
        if (enabled.value && status.value == Empty) {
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
        if (!enabled.value) {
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
