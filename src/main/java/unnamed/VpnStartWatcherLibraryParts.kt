package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * The kotlinx.coroutines part that R8 merged into VpnStartWatcher, moved out of it: variant 1 of
 * combine, which collects one of several flows into a shared channel and closes the channel when
 * the last collector ends. The code is as it was in VpnStartWatcher, with the class renamed; the
 * start timeout (variant 0) stays there.
 */
class VpnStartWatcherLibraryParts : w52, ud0 {
    // Variant 1: the resume label.
    var primaryInt = 0
    val variant: Int
    val first: Any?
    val second: Any?
    val third: Any?
    // Variant 1: the index of the flow to collect.
    var secondaryInt = 0

    /**
     * Variant 1 keeps the flows, the shared count of unfinished collectors and the channel they
     * all feed.
     */
    constructor(flows: Array<ha0>, index: Int, remaining: AtomicInteger, channel: BufferedChannel, completion: ox?) : super(2, completion) {
        variant = 1
        first = flows
        secondaryInt = index
        second = remaining
        third = channel
    }

    override fun h(value: Any?, continuation: Any?): Any? {
        val unit = ag2.a
        val scope = value as vy
        val completion = continuation as ox
        return (o(completion, scope) as VpnStartWatcherLibraryParts).q(unit)
    }

    override fun o(completion: ox?, value: Any?): ox {
        val third = this.third
        val second = this.second
        val first = this.first
        return VpnStartWatcherLibraryParts(first as Array<ha0>, secondaryInt, second as AtomicInteger, third as BufferedChannel, completion)
    }

    override fun q(result: Any?): Any? {
        val variant = this.variant
        val unit: Any = ag2.a
        val first = this.first
        val suspended = wy.COROUTINE_SUSPENDED
        val third = this.third
        val second = this.second
        when (variant) {
            else -> {
                val remaining = second as AtomicInteger
                val channel = third as BufferedChannel
                val step = primaryInt
                run l1@{
                    val error: Throwable
                    if (step != 0) {
                        if (step != 1) {
                            gh.h("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                        // A failure delivered on resume is caught too, so the counter still drops.
                        error = try {
                            ls1.j(result)
                            return@l1
                        } catch (e: Throwable) {
                            e
                        }
                    } else {
                        ls1.j(result)
                        error = try {
                            val flows = first as Array<ha0>
                            val index = secondaryInt
                            val flow = flows[index]
                            val collector = os(channel, index)
                            // Set before collecting, so a resume lands in the label-1 branch.
                            primaryInt = 1
                            if (flow.a(collector, this) == suspended) {
                                return suspended
                            }
                            return@l1
                        } catch (e: Throwable) {
                            e
                        }
                    }
                    // The last finishing collector closes the channel.
                    if (remaining.decrementAndGet() == 0) {
                        channel.f(null)
                    }
                    // Rethrown only after the count, so a failing collector still lets the channel
                    // close.
                    throw error
                }
                // Each collector decrements exactly once, whether it ends or fails. With three
                // flows, the third decrement closes the channel, once.
                if (remaining.decrementAndGet() == 0) {
                    channel.f(null)
                }
                return unit
            }
        }
    }
}
