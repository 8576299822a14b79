/*
 * Runs an animation toward a target on a copy of an AnimatedValue's state and returns the outcome
 * along with that copy. It first sets the owner's velocity, target and running flag, then lets
 * FrameUpdateLambda push each frame back to the owner. The owner is finished whether the run
 * completes or is cancelled.
 */
package unnamed

import java.util.concurrent.CancellationException

class AnimateToBoundLambda(
    private val owner: AnimatedValue,
    private val initialVelocity: Any?,
    private val animation: TargetAnimation,
    private val startTimeNanos: Long,
    private val block: ((Any?) -> Unit)?,
) : suspend () -> AnimationOutcome {

    override suspend fun invoke(): AnimationOutcome {
        try {
            owner.state.velocity = owner.typeConverter.toVector(initialVelocity) as ValueVector
            owner.targetState.value = animation.targetValue
            owner.runningState.value = true
            val current = owner.state
            // Run on a copy so the owner's state is only changed through the frame callback.
            val snapshot = AnimationSnapshot(
                current.converter,
                current.valueState.value,
                copyVector(current.velocity),
                current.frameTimeNanos,
                Long.MIN_VALUE,
                current.running,
            )
            val boundReached = BooleanHolder()
            runAnimation(
                snapshot,
                animation,
                startTimeNanos,
                FrameUpdateLambda(owner, snapshot, block, boundReached, 0),
            )
            // Only the frame callback sets this holder, so its value after the run picks
            // BoundReached over Finished.
            val reason = if (boundReached.value) EndReason.BoundReached else EndReason.Finished
            owner.finish()
            return AnimationOutcome(1, snapshot, reason)
        } catch (cause: CancellationException) {
            owner.finish()
            // Rethrown after the owner is finished, so the caller's cancellation still propagates.
            throw cause
        }
    }
}
