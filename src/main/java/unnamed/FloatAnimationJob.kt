/*
 * Animates an Animatable2 to a target float, using a linear spec whose first argument is 620 when
 * reverse is set and 420 otherwise, and finishes with Done.value. invoke makes a fresh copy
 * through create and starts it, and invokeSuspend runs in two steps tracked by label.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE")

package unnamed

class FloatAnimationJob(
    @JvmField val animator: Animatable2,
    @JvmField val value: Float,
    @JvmField val reverse: Boolean,
    completion: Completion?,
) : SuspendLambdaBase(2, completion), Block2 {

    @JvmField
    var label: Int = 0

    override fun invoke(input: Any?, completion: Any?): Any? {
        val taskScope = input as TaskScope
        return (create(completion as Completion, taskScope) as FloatAnimationJob).invokeSuspend(Done.value)
    }

    override fun create(completion: Completion, input: Any?): Completion {
        return FloatAnimationJob(animator, value, reverse, completion)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val step = label
        if (step != 0) {
            if (step != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultChecks.throwIfFailure(result)
        } else {
            ResultChecks.throwIfFailure(result)
            val spec = KeyedFactory.create(if (reverse) 620 else 420, CoroutineContexts.linear, 2)
            // label is set to 1 before animateTo so that, if the call suspends, the resumption
            // only checks the result and then completes.
            label = 1
            val outcome = Animatable2.animateTo(animator, value, spec, null, this, 12)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Done.value
    }
}
