package unnamed

/** A merged runnable over a floating toolbar (kind 3 hides it on the view's thread); its body is in no file. */
class HostRunnable(kind: Int, toolbar: FloatingToolbar) : Runnable {
    override fun run() {
    }
}
