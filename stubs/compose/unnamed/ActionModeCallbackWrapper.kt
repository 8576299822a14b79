package unnamed

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** Compose's FloatingTextActionModeCallback over a toolbar callback; its bodies are in no file. */
class ActionModeCallbackWrapper(callback: ToolbarCallback) : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

    override fun onDestroyActionMode(mode: ActionMode?) {
    }
}
