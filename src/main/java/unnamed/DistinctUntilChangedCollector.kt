package unnamed

/**
 * Kind 0 forwards a value only when it differs from the last one kept in [state]; kind 1 forwards
 * every value and stores a failure of the downstream in [state] before rethrowing it.
 */
class DistinctUntilChangedCollector : ValueSink {
    val kind: Int
    val downstream: ValueSink
    val state: ValueRef

    constructor(downstream: ValueSink, state: ValueRef) {
        kind = 1
        this.downstream = downstream
        this.state = state
    }

    constructor(source: DistinctFlow, state: ValueRef, downstream: ValueSink) {
        // source is not stored; only state and downstream are used.
        kind = 0
        this.state = state
        this.downstream = downstream
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val previous = state.value
                // NO_VALUE marks that nothing has been kept yet, so the first value, even null, is
                // always forwarded.
                if (previous === Symbols.NO_VALUE || previous != value) {
                    // The value is kept before emitting, so it still counts as seen if downstream
                    // throws.
                    state.value = value
                    downstream.emit(value)
                }
            }
            else -> {
                try {
                    downstream.emit(value)
                } catch (e: Throwable) {
                    // The failure is kept in state and then rethrown.
                    state.value = e
                    throw e
                }
            }
        }
    }
}
