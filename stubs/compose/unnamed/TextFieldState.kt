package unnamed

import kotlin.coroutines.CoroutineContext

/** Compose foundation's text field selection state as its classifier hand-off reads it (awaitReady, the current selection, its handler, the copied flag): declared only. */
abstract class TextFieldState {
    var selectionHandler: Handler? = null
    var selectionCopied: Boolean = false

    abstract suspend fun awaitReady()

    abstract fun currentSelection(): Pair<CharSequence, Range>?

    /** The selected range: collapsed when it is empty. */
    abstract class Range {
        abstract val collapsed: Boolean
    }

    /** What a selection is handed to: context is where it runs. */
    abstract class Handler {
        abstract val context: CoroutineContext
    }
}

/** kotlinx.coroutines' withContext as the selection hand-off calls it (ContextSwitch.runIn). */
suspend fun runInContext(context: CoroutineContext, block: Any): Any? = ContextSwitch.runIn(context, block)
