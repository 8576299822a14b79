/*
 * Runs a fling along the controller's axis, starting from that axis's component of available,
 * inside the fling behavior's motion context. It then writes a copy of the earlier velocity,
 * carrying the fling's result, back into velocityRef.
 */
package unnamed

class AnimateOffsetJob(
    val controller: ScrollDriver,
    val velocityRef: LongBox,
    val available: Long,
) : suspend (ScrollScopeHandle) -> Unit {

    override suspend fun invoke(scope: ScrollScopeHandle) {
        val adapter = FlingScrollAdapter(controller, scope)
        val flingBehavior = controller.flingBehavior
        // Read before the fling, so the copy written at the end builds on the pre-fling value.
        val velocity = velocityRef.value
        val initialVelocity = controller.reverseIfNeeded(
            if (controller.orientation == Axis.Horizontal) VelocityMath.x(available) else VelocityMath.y(available),
        )
        val remaining = ContextSwitch.runIn(
            flingBehavior.motionContext,
            FlingRun(initialVelocity, flingBehavior, adapter, null),
        )
        // The input went through the same reversal, so the result ends up in the same direction
        // convention as the input.
        val consumed = controller.reverseIfNeeded((remaining as Number).toFloat())
        velocityRef.value = if (controller.orientation == Axis.Horizontal) {
            VelocityMath.copy(velocity, consumed, 0.0f, 2)
        } else {
            VelocityMath.copy(velocity, 0.0f, consumed, 1)
        }
    }
}
