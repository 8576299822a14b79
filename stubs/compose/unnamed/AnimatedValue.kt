package unnamed

/**
 * Compose's Animatable under a changed name: animations settle at once in the stand-in, so
 * animateTo sets the value to the target whatever the spec.
 */
class AnimatedValue(var value: Any?) {
    suspend fun animateTo(target: Any?, spec: Any?) {
        value = target
    }
}

/** The default animation spec animateTo is given (Compose's spring()); a TweenSpec of no duration, as animations settle at once. */
val defaultMotionSpec: Any = TweenSpec(0)
