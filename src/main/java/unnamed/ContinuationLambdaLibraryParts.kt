package unnamed

/**
 * The library part that R8 merged into ContinuationLambda, moved out of it unchanged (class
 * renamed): the Compose text field's selection hand-off (TextFieldState, SelectionTextAction and
 * the text classifier task ConnectionTaskLambdaLibraryParts kind 11), over plain shells of the
 * text field internals.
 */
class ContinuationLambdaLibraryParts(
    private val receiver: Any?,
    private val kind: Int,
) : suspend () -> Any? {

    /**
     * Hands the current selection to its handler.
     */
    override suspend fun invoke(): Any? {
        when (kind) {
            else -> {
                val state = receiver as TextFieldState
                // Selection is read only after the state reports ready.
                state.awaitReady()
                val selection = state.currentSelection()
                if (selection != null) {
                    val (text, range) = selection
                    val handler = state.selectionHandler
                    if (handler != null) {
                        // Nothing to hand over for an empty text or a collapsed range.
                        if (text.isNotEmpty() && !range.collapsed) {
                            runInContext(
                                handler.context,
                                ConnectionTaskLambdaLibraryParts(handler, SelectionTextAction(range, null, handler, text), null, 11),
                            )
                        }
                    }
                }
                // Set even when no selection or handler exists, so the copy counts as done.
                state.selectionCopied = true
                return Unit
            }
        }
    }
}
