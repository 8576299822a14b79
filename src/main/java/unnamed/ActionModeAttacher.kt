package unnamed

import android.os.Looper

/**
 * Shows the floating action mode for [request] and keeps it until the dismiss signal arrives.
 * Work is posted to the view's thread when called from another looper.
 */
fun showFloatingToolbar(toolbar: FloatingToolbar, request: ToolbarRequest): suspend () -> Unit = show@{
    val status = toolbar.status
    val view = toolbar.view
    val signal = DismissSignal()
    var callback = ToolbarCallback(signal, ToolbarAction(toolbar, request, 0), ToolbarAction(toolbar, request, 1), view)
    val transform = toolbar.callbackTransform
    // A transform that returns null keeps the default callback.
    if (transform != null) {
        val replaced = transform(callback)
        if (replaced != null) {
            callback = replaced
        }
    }
    // Off the view's thread, the mode is started by a posted runnable that is created for each
    // call.
    if (Looper.myLooper() != view.handler?.looper) {
        val showRunnable = ShowToolbarRunnable(toolbar, callback, signal, 0).also { toolbar.showRunnable = it }
        view.post(showRunnable)
    } else {
        // 1 is the floating action mode type
        val mode = view.startActionMode(ActionModeCallbackWrapper(callback), 1) ?: return@show
        // Stored so the finally block can finish it.
        toolbar.actionMode = mode
    }
    // Cleanup runs on dismissal and also when the waiting coroutine is cancelled.
    try {
        signal.channel.receive()
    } finally {
        status.reset()
        if (Looper.myLooper() != view.handler?.looper) {
            val hideRunnable = toolbar.hideRunnable
                ?: HostRunnable(3, toolbar).also { toolbar.hideRunnable = it }
            view.post(hideRunnable)
        } else {
            toolbar.actionMode?.finish()
        }
        // A show runnable that has not run yet is removed, so the toolbar does not reappear after
        // hiding.
        toolbar.showRunnable?.let { view.removeCallbacks(it) }
        toolbar.actionMode = null
    }
}

/** Marks [session] as the host's active session until its close signal arrives. */
fun activateSession(host: SessionHost, session: HostSession): suspend () -> Unit = {
    val activeSession = host.activeSession
    try {
        // Cleared in finally, on close or cancellation.
        activeSession.value = session
        session.closeChannel.receive()
    } finally {
        activeSession.value = null
    }
}
