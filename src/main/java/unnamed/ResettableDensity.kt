package unnamed

class ResettableDensity(val density: Density) : Density by density {
    var isCancelled = false
    var isPaused      = false
    val gate    = ConnectionPool()

    /**
     * Unlocking releases anyone waiting in awaitCancellation, which then sees the cancelled flag.
     */
    fun reset() {
        isCancelled = true
        if (gate.isLocked()) {
            gate.unlock(null)
        }
    }

    suspend fun awaitAndReset() {
        gate.lock()
        isCancelled = false
        isPaused      = false
    }

    /** Waits until the gate is released, unless already cancelled or paused, and reports cancellation. */
    suspend fun awaitCancellation(): Boolean {
        // Locking then unlocking waits for the current holder and leaves the gate free.
        if (!isCancelled && !isPaused) {
            gate.lock()
            gate.unlock(null)
        }
        return isCancelled
    }
}
