package unnamed

import android.view.ActionMode
import android.view.View

/** Compose's AndroidTextToolbar as showFloatingToolbar drives it: its view, status, callback transform, runnables and action mode. */
abstract class FloatingToolbar {
    abstract val status: Status
    abstract val view: View
    var callbackTransform: ((ToolbarCallback) -> ToolbarCallback?)? = null
    var showRunnable: ShowToolbarRunnable? = null
    var hideRunnable: HostRunnable? = null
    var actionMode: ActionMode? = null

    /** The toolbar's shown status, reset when it hides. */
    interface Status {
        fun reset()
    }
}
