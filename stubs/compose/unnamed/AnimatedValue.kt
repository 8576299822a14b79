package unnamed

/**
 * Compose's Animatable under a changed name: animations settle at once in the stand-in, so
 * animateTo sets the value to the target whatever the spec. state, typeConverter, targetState,
 * runningState and finish (endAnimation) are Animatable's internals as AnimateToBoundLambda reads
 * them, declared only.
 */
class AnimatedValue(var value: Any?) {
    lateinit var state: AnimationSnapshot
    lateinit var typeConverter: TwoWayConverter
    lateinit var targetState: c51
    lateinit var runningState: c51

    fun finish() {
    }

    suspend fun animateTo(target: Any?, spec: Any?) {
        value = target
    }
}

/** The default animation spec animateTo is given (Compose's spring()); a TweenSpec of no duration, as animations settle at once. */
val defaultMotionSpec: Any = TweenSpec(0)
