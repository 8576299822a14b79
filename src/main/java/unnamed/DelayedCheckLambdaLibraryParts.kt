package unnamed

/**
 * The library part that R8 merged into DelayedCheckLambda, moved out of it unchanged (class
 * renamed): mode 2, the Compose text field selection manager's copy (v92: the selected text to the
 * clipboard, the selection collapsed to its end when asked). Waits for the text field internals.
 */
class DelayedCheckLambdaLibraryParts private constructor(
    val mode: Int,
    val context: Boolean,
    val call: Any
) {
    constructor(view: v92, rawText: Boolean) : this(2, rawText, view)

    suspend fun invoke(): Any? = invokePickerTextField()

    private suspend fun invokePickerTextField() {
        val view = call as v92
        var selected: ma? = null
        // When za2.c reports true, nothing is copied and the selection is left as it is.
        if (!za2.c(view.n().b)) {
            selected = zs1.i(view.n())
            if (context) {
                val end = za2.e(view.n().b)
                // Builds a range from end to end, which leaves only the cursor at the end.
                val value = v92.e(view.n().a, wt1.a(end, end))
                view.c.i(value)
                view.q(qg0.None)
            }
        }
        if (selected != null) {
            val clipboard = view.g
            // Without a clipboard, the copy is skipped silently.
            if (clipboard != null) {
                (clipboard as b4).a(dx.M(selected))
            }
        }
    }

}
