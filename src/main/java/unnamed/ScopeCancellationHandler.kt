/*
 * Runs a status check for a StatusChecker in one of two bodies chosen by variant. Variant 0 awaits
 * StatusChecker.check and returns what that call gives. Variant 1 builds a variant-0 copy with no
 * completion and runs it through de2.Y on the checker's dispatcher. It then turns the outcome, or
 * a thrown exception, into a CheckResult and passes it to checker.updates.n inside a
 * CheckResultUpdate. h and o keep the variant when copying, and label 1 is the single resume point
 * in both bodies.
 */
package unnamed

import java.util.concurrent.CancellationException

class ScopedCancellationHandler(
    val checker: StatusChecker,
    completion: ox?,
    val variant: Int
) : w52(2, completion), ud0 {
    var label = 0

    override fun h(value: Any?, continuation: Any?): Any? {
        val variant = this.variant
        val unit = ag2.a
        val scope = value as vy
        val completion = continuation as ox
        when (variant) {
            0 -> return (o(completion, scope) as ScopedCancellationHandler).q(unit)
            else -> return (o(completion, scope) as ScopedCancellationHandler).q(unit)
        }
    }

    override fun o(completion: ox?, value: Any?): ox {
        val variant = this.variant
        val checker = this.checker
        when (variant) {
            0 -> return ScopedCancellationHandler(checker, completion, 0)
            else -> return ScopedCancellationHandler(checker, completion, 1)
        }
    }

    override fun q(result: Any?): Any? {
        val variant = this.variant
        val suspended = wy.COROUTINE_SUSPENDED
        val checker = this.checker
        when (variant) {
            0 -> {
                var outcome: Any? = result
                val step = label
                if (step != 0) {
                    if (step == 1) {
                        ls1.j(outcome)
                    } else {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ls1.j(outcome)
                    label = 1
                    outcome = StatusChecker.check(checker, this)
                    if (outcome == suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
            else -> {
                var outcome: Any? = result
                val step = label
                if (step != 0) {
                    if (step != 1) {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                } else {
                    ls1.j(outcome)
                }
                // Runs the check on the checker's dispatcher and maps any failure to a result.
                val checkResult: CheckResult = try {
                    if (step != 0) {
                        ls1.j(outcome)
                    } else {
                        val dispatcher = checker.dispatcher
                        // The block given to de2.Y is a variant-0 instance, so the check itself
                        // runs through the variant-0 branch of q.
                        val block = ScopedCancellationHandler(checker, null, 0)
                        label = 1
                        outcome = de2.Y(dispatcher, block, this)
                        if (outcome == suspended) {
                            return suspended
                        }
                    }
                    // When q resumes at label 1, the result passed in is taken as the check's
                    // outcome and cast to CheckResult.
                    outcome as CheckResult
                } catch (e: CheckException) {
                    // A CheckException keeps its reason as CheckRejected. A CancellationException
                    // and any other Throwable both produce CheckFailed.
                    CheckRejected(e.reason)
                } catch (e: CancellationException) {
                    CheckFailed()
                } catch (e: Throwable) {
                    in2.a
                    f3.j()
                    CheckFailed()
                }
                // This line is reached on every path that does not suspend. q returns whatever
                // checker.updates.n gives back.
                return checker.updates.n(CheckResultUpdate(checkResult, checker))
            }
        }
    }
}
