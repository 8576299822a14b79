/*
 * A three-argument suspending step turns a subscriber count into r02 commands that it hands to an
 * ia0 collector. f builds a fresh copy that holds the collector and the count, then runs q. q is a
 * labelled state machine: before each send or wait it stores a label, so that resumption jumps to
 * the next stage. The collector field carries the collector across suspensions.
 */
package unnamed

// Emits START while there are subscribers; otherwise emits STOP, waits indefinitely
// and then emits STOP_AND_RESET_REPLAY_CACHE.
class LifecycleRepeater(
    val owner: e32,
    completion: ox?
) : w52(3, completion), vd0 {
    var label = 0
    var collector: ia0? = null
    var subscriberCount = 0

    /**
     * Each call gets its own instance, so the collector and count of one invocation are not stored
     * on this one. owner is carried over as it is.
     */
    override fun f(collectorArg: Any?, countArg: Any?, continuationArg: Any?): Any? {
        val flowCollector = collectorArg as ia0
        val count = (countArg as Number).toInt()
        val completion = continuationArg as ox
        val repeater = LifecycleRepeater(owner, completion)
        repeater.collector = flowCollector
        repeater.subscriberCount = count
        return repeater.q(ag2.a)
    }

    override fun q(result: Any?): Any? {
        val step = label
        val suspended = wy.COROUTINE_SUSPENDED
        var current: ia0? = null
        run l1@{
            run l2@{
                if (step != 0) {
                    if (step == 1) {
                        ls1.j(result)
                        return ag2.a
                    }
                    if (step != 2) {
                        if (step == 3) {
                            current = collector
                            ls1.j(result)
                            return@l2
                        }
                        if (step == 4) {
                            current = collector
                            ls1.j(result)
                            return@l1
                        }
                        if (step != 5) {
                            gh.h("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        ls1.j(result)
                        return ag2.a
                    }
                    current = collector
                    ls1.j(result)
                } else {
                    ls1.j(result)
                    current = collector
                    // Any positive count, for example 1, sends START and ends at label 1. A count
                    // of 0 or less goes on to the kp.t and STOP path.
                    if (subscriberCount > 0) {
                        label = 1
                        if (current!!.l(r02.START, this) == suspended) {
                            return suspended
                        }
                        return ag2.a
                    }
                    collector = current
                    label = 2
                    // kp.t is called with 0L before STOP is sent. Resuming at label 2 falls
                    // through to the STOP send, with current read back from collector.
                    if (kp.t(0L, this) == suspended) {
                        return suspended
                    }
                }
                collector = current
                label = 3
                if (current!!.l(r02.STOP, this) == suspended) {
                    return suspended
                }
            }
            collector = current
            label = 4
            // Called with Long.MAX_VALUE. STOP_AND_RESET_REPLAY_CACHE is sent only once this call
            // returns or resumes at label 4.
            if (kp.t(Long.MAX_VALUE, this) == suspended) {
                return suspended
            }
        }
        // The field is cleared before the last send, while the local current still holds the
        // collector for that call.
        collector = null
        label = 5
        if (current!!.l(r02.STOP_AND_RESET_REPLAY_CACHE, this) == suspended) {
            return suspended
        }
        return ag2.a
    }
}
