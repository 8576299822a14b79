package unnamed;

/**
 * Keeps the background snapshot refreshes apart: inFlight while one runs, lastStartedAt the
 * elapsedRealtime it started at (Long.MIN_VALUE before the first). Guarded by its own monitor.
 */
public final class RefreshGate {
    public boolean inFlight;
    public long lastStartedAt = Long.MIN_VALUE;

    public RefreshGate() {
    }
}
