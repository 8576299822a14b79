package unnamed

/** The runnable that starts a floating toolbar's action mode on the view's thread (kind 0); its body is in no file. */
class ShowToolbarRunnable(toolbar: FloatingToolbar, callback: ToolbarCallback, signal: DismissSignal, kind: Int) : Runnable {
    override fun run() {
    }
}
