package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Kind 0 animates the holder's value towards [value]; kind 1 hands a frame tick to the target on
 * every frame while the scope is active.
 */
class SuspendLambdaJob : suspend (WorkScope) -> Unit {
    val kind: Int
    var holder: Any? = null
    var value: Float = 0f
    val payload: Any

    constructor(target: FrameTarget) {
        kind = 1
        payload = target
    }

    constructor(holder: AnimationHolder, value: Float, spec: AnimSpec) {
        kind = 0
        this.holder = holder
        this.value = value
        payload = spec
    }

    override suspend fun invoke(scope: WorkScope) {
        when (kind) {
            0 -> {
                val animatable = (holder as AnimationHolder).animatable as AnimatedValue
                animatable.animateTo(value, payload as AnimSpec)
            }
            else -> {
                // The scale is read once, so changes while the loop runs are not seen.
                val scale = MotionScale.read(scope.context())
                // The loop ends only when the scope stops being active; each pass waits for one
                // frame.
                while (CoroutineHelpers.isActive(scope)) {
                    CoroutineHelpers.frameSource(coroutineContext).awaitFrame(FrameTick(payload as FrameTarget, scale))
                }
            }
        }
    }
}
