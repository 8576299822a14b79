package unnamed

/** Compose's Animatable<Float, AnimationVector1D> under the name the animation jobs use (see AnimatedFloat). */
typealias Animatable2 = AnimatedFloat

/**
 * Compose's Animatable.animateTo: animations settle at once in the stand-in, so the value snaps to
 * [targetValue] whatever the spec.
 */
suspend fun Animatable2.animateTo(targetValue: Float, animationSpec: Any? = null) {
    snapTo(targetValue)
}

/** Compose's tween(): a TweenSpec that keeps only its duration (see Specs.tween). */
fun tween(durationMillis: Int, delayMillis: Int = 0, easing: Any? = null): TweenSpec =
    Specs.tween(durationMillis, easing, 0)
