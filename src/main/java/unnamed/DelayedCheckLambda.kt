package unnamed

import kotlinx.coroutines.withTimeoutOrNull

/**
 * Общий класс для нескольких suspend-блоков, ветки различаются через [mode]:
 *
 *  - mode=0: замер белых списков с ограничением 45 с, при отсутствии ответа — PingFailure;
 *  - mode=1: замер обычного VPN с ограничением 5 с, при отсутствии ответа — PingFailure;
 *  - mode=2 (текстовое поле) вынесен в DelayedCheckLambdaLibraryParts.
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

    suspend fun invoke(): Any? = when (mode) {
        0 -> invokeWhiteListCheck(mode)
        1 -> invokeNormalCheck(mode)
        // Mode 2 (the text field's copy) is in DelayedCheckLambdaLibraryParts.
        else -> throw IllegalStateException("DelayedCheckLambda mode $mode")
    }

    private suspend fun invokeWhiteListCheck(checkWhiteLists: Int) : Any? {
        // When context is false, the repository is never called.
        if (!context) return PingFailure("Остановите обычный VPN для точного замера белых списков")
        val mp = call as AccessRepository
        // A timeout and a null result from pendingCheck both produce the same PingFailure.
        return withTimeoutOrNull(45_000L) { mp.pendingCheck(checkWhiteLists) }
            ?: PingFailure("Белые списки не ответили на этот замер")
    }

    private suspend fun invokeNormalCheck(checkWhiteLists: Int) : Any? {
        if (!context) return PingFailure("После переключения")
        val mp = call as AccessRepository
        return withTimeoutOrNull(5_000L) { mp.pendingCheck(checkWhiteLists) }
            ?: PingFailure("Обычный VPN сейчас не ответил")
    }
}
