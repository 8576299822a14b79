/*
 * Builds the settle loop as a suspend lambda over SettleScope. Target, animation state, status and
 * the loop flag are shared Refs, so the frame callback and awaitNextStep can change them between
 * passes. Each pass clears the flag, and only those callbacks set it again to run another pass.
 */
package unnamed

import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.sign

/**
 * Moves toward the target in steps of at most [maxStep], animating each step and
 * waiting between steps; a distance below [maxStep] is scrolled at once.
 */
internal fun scrollSettle(
    targetRef: Ref.FloatRef,
    animationRef: Ref.ObjectRef<AnimState>,
    scope: Ref.ObjectRef<ScrollStatus>,
    maxStep: Float,
    animator: Branding,
    speed: Float,
    scrollLogic: ScrollLogic
): suspend (SettleScope) -> Unit = { receiver ->
    val loop = Ref.BooleanRef()
    loop.element = true

    while (loop.element) {
        loop.element = false
        val delta = targetRef.element - animationRef.element.valueState.value
        // Steps only when not instant and the gap is at least maxStep. For delta -250 and maxStep
        // 100, the slice is -100.
        if (!scope.element.instant && !(abs(delta) < maxStep)) {
            val slice = sign(delta) * maxStep
            animator.scrollBy(receiver, slice)
            val current = animationRef.element
            // The animation start is moved by the slice already scrolled, so the tween covers only
            // the rest.
            val moved = withValue(current, current.valueState.value + slice)
            animationRef.element = moved
            // Animation time grows with the remaining distance, capped at 100 ms.
            var duration = (abs(targetRef.element - moved.valueState.value) / speed).roundToInt()
            if (duration > 100) {
                duration = 100
            }
            val animation = animationRef.element
            val target = targetRef.element
            val onFrame = SettleFrameCallback(animator, scope, targetRef, scrollLogic, loop, 5)
            val previous = Ref.FloatRef()
            previous.element = animation.valueState.value
            runAnimation(
                animation,
                target,
                tweenSpec(durationMillis = duration, easing = settleEasing),
                SettleStepBlock(previous, animator, receiver, onFrame, 8)
            )
            // Waits only when no callback asked for another pass during the animation.
            if (!loop.element) {
                loop.element = Branding.awaitNextStep(animator, scope, targetRef, scrollLogic, animationRef, 50L - duration)
            }
        } else {
            animator.scrollBy(receiver, delta)
            loop.element = Branding.awaitNextStep(animator, scope, targetRef, scrollLogic, animationRef, 50L)
        }
    }
}
