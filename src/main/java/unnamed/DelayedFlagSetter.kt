package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** After two seconds marks the flag as set, provided it still belongs to [key]. */
fun delayedFlagSetter(key: Long, state: ValueHolder<ResourceFlagState>): suspend CoroutineScope.() -> Unit = {
    delay(2000L)
    val value = state.value
    if (value is ResourcePairFlag) {
        val flagKey = value.key
        // If the flag now belongs to another key, this run leaves it untouched, so an older timer
        // never sets a newer flag.
        if (flagKey == key) {
            state.value = ResourcePairFlag(flagKey, true)
        }
    }
}

fun animateToTarget(animatable: AnimatedValue, target: Long): suspend CoroutineScope.() -> Unit = {
    animatable.animateTo(Delta(target), defaultMotionSpec)
}

/** Waits [delayMillis] in two steps, then fails the pending continuation with the elapsed time. */
fun delayedResume(owner: DelayedResumer, delayMillis: Long): suspend CoroutineScope.() -> Unit = {
    delay(delayMillis - 8L)
    delay(8L)
    owner.pendingContinuation?.resumeWith(Result.failure(DelayElapsedException(delayMillis)))
}
