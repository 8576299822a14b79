package unnamed

/** Compose animation's AnimationState<Float> (its value in valueState). */
abstract class AnimState {
    abstract val valueState: AnimValue
}

/** AnimationState.copy(value = ...): the same state at another value (a plain shell). */
fun withValue(state: AnimState, value: Float): AnimState = throw UnsupportedOperationException()

/** Compose animation's AnimationState.animateTo(target, spec, block), the per-frame run (a plain shell). */
suspend fun runAnimation(state: AnimState, targetValue: Float, animationSpec: TweenSpec, block: SettleStepBlock) {
}

/** Compose's tween(durationMillis, easing) under another name: the same spec holder as tween. */
fun tweenSpec(durationMillis: Int, easing: Any?): TweenSpec = tween(durationMillis, 0, easing)

/** The easing of the settle steps' tweens. */
lateinit var settleEasing: TypeKey
