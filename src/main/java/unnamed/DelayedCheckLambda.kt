package unnamed

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Общий класс для нескольких suspend-блоков, ветки различаются через [mode]:
 *
 *  - mode=0: замер белых списков с ограничением 45 с, при отсутствии ответа — ErrorResult;
 *  - mode=1: замер обычного VPN с ограничением 5 с, при отсутствии ответа — ErrorResult;
 *  - mode=2: копирует выделенный текст в буфер обмена и при [context] сворачивает выделение.
 */
class DelayedCheckLambda private constructor(
    val mode: Int,
    val context: Boolean,
    val call: Any
) {
    /**
     * The third argument becomes the mode. It selects the 45 s branch (0) or the 5 s branch (1),
     * and that same value is passed on to pendingCheck.
     */
    constructor(enabled: Boolean, mp: AccessRepository, checkWhiteLists: Int) : this(checkWhiteLists, enabled, mp)
    constructor(view: v92, rawText: Boolean) : this(2, rawText, view)

    suspend fun invoke(): Any? = when (mode) {
        0 -> invokeWhiteListCheck(mode)
        1 -> invokeNormalCheck(mode)
        else -> invokePickerTextField()
    }

    private suspend fun invokeWhiteListCheck(checkWhiteLists: Int) : Any? {
        // When context is false, the repository is never called.
        if (!context) return ErrorResult("Остановите обычный VPN для точного замера белых списков")
        val mp = call as AccessRepository
        // A timeout and a null result from pendingCheck both produce the same ErrorResult.
        return withTimeoutOrNull(45_000L) { mp.pendingCheck(checkWhiteLists) }
            ?: ErrorResult("Белые списки не ответили на этот замер")
    }

    private suspend fun invokeNormalCheck(checkWhiteLists: Int) : Any? {
        if (!context) return ErrorResult("После переключения")
        val mp = call as AccessRepository
        return withTimeoutOrNull(5_000L) { mp.pendingCheck(checkWhiteLists) }
            ?: ErrorResult("Обычный VPN сейчас не ответил")
    }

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
