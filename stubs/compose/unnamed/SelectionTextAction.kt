package unnamed

/** The text classifier request a selection hand-off makes (range, completion, handler, text: an R8-merged lambda); nothing runs it here. */
class SelectionTextAction(range: Any?, completion: Any?, handler: Any?, text: Any?)
