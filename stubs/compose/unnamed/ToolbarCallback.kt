package unnamed

import android.view.View

/** Compose's floating text toolbar callback over a dismiss signal, two toolbar actions and the view. */
class ToolbarCallback(signal: DismissSignal, first: ToolbarAction, second: ToolbarAction, view: View)
