/*
 * Animates a value according to mode. Mode 0 rises to 1 over 220 ms, mode 1 falls to 0 over 260
 * ms, and any other mode waits 430 ms, then rises to 1 over 220 ms with shared easing.
 */
package unnamed

import kotlinx.coroutines.delay

private class PulseAnimationJob(
    private val mode: Int,
    private val animatable: Animatable2,
) {
    suspend fun invokeSuspend() {
        when (mode) {
            0 -> animatable.animateTo(1f, tween(220))
            1 -> animatable.animateTo(0f, tween(260))
            else -> {
                delay(430L)
                animatable.animateTo(
                    targetValue = 1f,
                    animationSpec = tween(220, easing = CoroutineContexts.easing),
                )
            }
        }
    }
}
