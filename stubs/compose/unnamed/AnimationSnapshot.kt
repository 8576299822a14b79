package unnamed

/** Compose animation's AnimationState (an Animatable's state and the copy animateTo runs on), with copyVector and runAnimation as AnimateToBoundLambda calls them: declared only. */
class AnimationSnapshot(
    @JvmField val converter: TwoWayConverter?,
    value: Any?,
    @JvmField var velocity: ValueVector?,
    @JvmField val frameTimeNanos: Long,
    finishedTimeNanos: Long,
    @JvmField val running: Boolean,
) {
    lateinit var valueState: c51
}

fun copyVector(vector: ValueVector?): ValueVector? = null

suspend fun runAnimation(snapshot: AnimationSnapshot, animation: TargetAnimation, startTimeNanos: Long, onFrame: FrameUpdateLambda) {
}
