package unnamed

/**
 * Times out a pending VPN start (variant 0). Its second body, variant 1 (kotlinx.coroutines'
 * combine: one of several flows collected into a shared channel), moved to
 * VpnStartWatcherLibraryParts.
 */
class VpnStartWatcher : w52, ud0 {
    // Variant 0: the awaited start id.
    var primaryInt = 0
    val variant: Int
    val first: Any?
    val second: Any?
    val third: Any?
    // Variant 0: the resume label.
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

    override fun h(value: Any?, continuation: Any?): Any? {
        val variant = this.variant
        val unit = ag2.a
        val scope = value as vy
        val completion = continuation as ox
        when (variant) {
            else -> return (o(completion, scope) as VpnStartWatcher).q(unit)
        }
    }

    override fun o(completion: ox?, value: Any?): ox {
        val variant = this.variant
        val third = this.third
        val second = this.second
        val first = this.first
        when (variant) {
            else -> return VpnStartWatcher(first as c51, second as c51, third as c51, completion)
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
            else -> {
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
                    VpnConnectionUtilsKt.retryDelays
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
                VpnConnectionUtilsKt.retryDelays
                // Only the same start, still pending and still the current attempt after the wait,
                // may time out. A newer or cleared start is left alone.
                val value = pendingStart.getValue() as Int?
                if (value != null && value == expectedId && VpnConnectionUtilsKt.readInt(second as c51) == expectedId) {
                    val currentState = uiState.getValue() as Result2?
                    val readyState: LoadedState?
                    if (currentState is LoadedState) {
                        readyState = currentState
                    } else {
                        readyState = null
                    }
                    if (readyState != null) {
                        val data = readyState.data
                        // Only a preparing status (ProfileMode) becomes an error. A status that
                        // already moved on is kept.
                        if (data.status is ProfileMode) {
                            val updated = StateData.copy(data,
                                    ProfileErrorInfo("vpn_service_start_timeout",
                                    "VPN \u043d\u0435 \u043e\u0442\u0432\u0435\u0442\u0438\u043b \u043d\u0430 \u0437\u0430\u043f\u0443\u0441\u043a. \u041f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u043f\u044b\u0442\u043a\u0443."),
                                    null, null, null, null, null, null, null, 16382)
                            uiState.setValue(LoadedState(updated))
                        }
                        // The pending id is cleared for any LoadedState, even when no error was
                        // set. Other screen states keep it.
                        pendingStart.setValue(null)
                    }
                }
                return unit
            }
        }
    }
}
