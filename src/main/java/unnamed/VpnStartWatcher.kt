package unnamed

import java.util.concurrent.atomic.AtomicInteger

/**
 * One class with two bodies, chosen by variant. 0 times out a pending VPN start, and 1 collects
 * one of several flows into a shared channel.
 */
class VpnStartWatcher : w52, ud0 {
    // Variant 0: the awaited start id. Variant 1: the resume label.
    var primaryInt = 0
    val variant: Int
    val first: Any?
    val second: Any?
    val third: Any?
    // Variant 0: the resume label. Variant 1: the index of the flow to collect.
    var secondaryInt = 0

    /**
     * Variant 0 keeps the pending start id, the attempt holder and the UI state in first, second
     * and third.
     */
    constructor(pendingStart: c51, attempts: c51, uiState: c51, completion: ox?) : super(2, completion) {
        variant = 0
        first = pendingStart
        second = attempts
        third = uiState
    }

    /**
     * Variant 1 keeps the flows, the shared count of unfinished collectors and the channel they
     * all feed.
     */
    constructor(flows: Array<ha0>, index: Int, remaining: AtomicInteger, channel: nn, completion: ox?) : super(2, completion) {
        variant = 1
        first = flows
        secondaryInt = index
        second = remaining
        third = channel
    }

    override fun h(value: Any?, continuation: Any?): Any? {
        val variant = this.variant
        val unit = ag2.a
        val scope = value as vy
        val completion = continuation as ox
        when (variant) {
            0 -> return (o(completion, scope) as VpnStartWatcher).q(unit)
            else -> return (o(completion, scope) as VpnStartWatcher).q(unit)
        }
    }

    override fun o(completion: ox?, value: Any?): ox {
        val variant = this.variant
        val third = this.third
        val second = this.second
        val first = this.first
        when (variant) {
            0 -> return VpnStartWatcher(first as c51, second as c51, third as c51, completion)
            else -> return VpnStartWatcher(first as Array<ha0>, secondaryInt, second as AtomicInteger, third as nn, completion)
        }
    }

    override fun q(result: Any?): Any? {
        val variant = this.variant
        val unit: Any = ag2.a
        val first = this.first
        val suspended = wy.COROUTINE_SUSPENDED
        val third = this.third
        val second = this.second
        when (variant) {
            0 -> {
                val uiState = third as c51
                val pendingStart = first as c51
                val step = secondaryInt
                val expectedId: Int
                if (step != 0) {
                    if (step != 1) {
                        gh.h("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    // The awaited id is kept in primaryInt across the wait, because the holder may
                    // change meanwhile.
                    expectedId = primaryInt
                    ls1.j(result)
                } else {
                    ls1.j(result)
                    VpnStartTracker.items
                    // A null pending id means there is nothing to watch, so the watcher ends at
                    // once.
                    val value = pendingStart.getValue() as Int?
                    if (value == null) {
                        return unit
                    }
                    primaryInt = value
                    expectedId = value
                    secondaryInt = 1
                    // Give the VPN service five seconds to answer the start request.
                    if (kp.t(5000L, this) == suspended) {
                        return suspended
                    }
                }
                VpnStartTracker.items
                // Only the same start, still pending and still the current attempt after the wait,
                // may time out. A newer or cleared start is left alone.
                val value = pendingStart.getValue() as Int?
                if (value != null && value == expectedId && VpnStartTracker.currentAttempt(second as c51) == expectedId) {
                    val currentState = uiState.getValue() as ScreenState?
                    val readyState: ReadyState?
                    if (currentState is ReadyState) {
                        readyState = currentState
                    } else {
                        readyState = null
                    }
                    if (readyState != null) {
                        val data = readyState.data
                        // Only a status still in StartingStatus becomes an error. A status that
                        // already moved on is kept.
                        if (data.status is StartingStatus) {
                            val updated = ConnectionUiData.copy(data,
                                    ErrorStatus("vpn_service_start_timeout",
                                    "VPN \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b \u043d\u0430 \u0437\u0430\u043f\u0443\u0441\u043a. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u043f\u044b\u0442\u043a\u0443."),
                                    null, null, null, null, null, null, null, 16382)
                            uiState.setValue(ReadyState(updated))
                        }
                        // The pending id is cleared for any ReadyState, even when no error was
                        // set. Other screen states keep it.
                        pendingStart.setValue(null)
                    }
                }
                return unit
            }
            else -> {
                val remaining = second as AtomicInteger
                val channel = third as nn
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
