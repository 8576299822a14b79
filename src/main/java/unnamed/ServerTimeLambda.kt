/*
 * Suspend task that measures server time from the owner's host. It fetches three times, keeps
 * successful positive millisecond values and returns the middle one, or returns an error result
 * when there is no host or no measurement.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal class SettingsManager(private val owner: AccessRepository) : suspend (CoroutineScope) -> Any {

    override suspend fun invoke(scope: CoroutineScope): Any {
        val host = owner.resolveHost()
            ?: return ErrorResult(
                "Откройте приложение заново и начните пробный период"
            )

        val results = mutableListOf<StorageManager?>()

        // Three attempts; a failed attempt counts as a missing result.
        repeat(3) {
            results.add(runCatching { owner.client.fetch(host) }.getOrNull())
        }

        val measurements = results
            .filterNotNull()
            .filter { it.success && it.millis > 0 }
            .map { it.millis }
            .sorted()

        if (measurements.isEmpty()) {
            return ErrorResult("Сервер временно не отвечает")
        }

        // Upper median: with sorted [10, 20, 30], index 1 gives 20; with two values, the larger
        // one is taken.
        val medianMs = measurements[measurements.size / 2]
        return SuccessResult(
            Mappers.fromMillis(medianMs),
        )
    }
}
