package unnamed

class ContinuationLambda(
    private val receiver: Any?,
    private val kind: Int,
) : suspend () -> Any? {

    /**
     * Kind 0 fetches the account; any other kind hands the current selection to its handler.
     */
    override suspend fun invoke(): Any? {
        when (kind) {
            0 -> return (receiver as AccessRepository).fetchAccount()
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
                                ConnectionTaskLambda(handler, SelectionTextAction(range, null, handler, text), null, 11),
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
