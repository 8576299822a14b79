package unnamed

import kotlin.jvm.internal.Ref

/** The scroller a settling scroll moves by steps (scrollBy) and waits between them with (awaitNextStep). */
abstract class Branding {
    abstract fun scrollBy(scope: SettleScope, delta: Float)

    companion object {
        @JvmStatic
        suspend fun awaitNextStep(
            animator: Branding,
            status: Ref.ObjectRef<ScrollStatus>,
            targetRef: Ref.FloatRef,
            scrollLogic: ScrollLogic,
            animationRef: Ref.ObjectRef<AnimState>,
            delayMillis: Long
        ): Boolean = false
    }
}
