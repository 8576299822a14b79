package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Обёртка над [upstream], поведение которой выбирается через [mode]:
 *
 *  - mode=0: собирает [upstream] заново после ошибки, пока [action]
 *    (предикат от ошибки и номера попытки) разрешает повтор, иначе пробрасывает ошибку;
 *  - остальные режимы передают значения в коллектор через промежуточные коллекторы.
 */
class RetryingFlow(
    val upstream: Flow<Any?>,
    val action: Any?,
    val mode: Int
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            0 -> {
                // The predicate sees 0 on the first failure, and the count rises by one per retry.
                var attempt = 0L
                while (true) {
                    // A null result means upstream finished without error, so collection ends.
                    val error = dx.j(upstream as lu1, collector) ?: return
                    @Suppress("UNCHECKED_CAST")
                    val shouldRetry = action as suspend FlowCollector<Any?>.(Throwable, Long) -> Boolean
                    if (!shouldRetry(collector, error, attempt)) {
                        // The error that was caught is rethrown unchanged once the predicate
                        // refuses a retry.
                        throw error
                    }
                    attempt++
                }
            }
            1 -> (upstream as wp).collect(qa0(oq1(), collector, action as wp1))
            2 -> upstream.collect(ua0(1, collector, action as xf2))
            else -> upstream.collect(ua0(3, collector, action as b11))
        }
    }
}
