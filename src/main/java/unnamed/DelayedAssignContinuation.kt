/*
 * Waits the default delay, submits the job to the source, then stores it as the view model's
 * primary job when variant is 0, otherwise as its secondary job.
 */
package unnamed

import kotlinx.coroutines.delay

class DelayedAssignContinuation(
    private val source: pn0,
    private val value: PendingJob2,
    private val target: AppViewModel,
    private val variant: Int,
) {
    suspend fun invokeSuspend() {
        delay(DelayDefaults.delayMillis)
        source.submit(value)
        if (variant == 0) {
            target.primaryJob = value
        } else {
            target.secondaryJob = value
        }
    }
}
