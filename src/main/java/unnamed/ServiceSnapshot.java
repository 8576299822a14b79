package unnamed;

/**
 * The figures of the last olcRTC recovery that brought the tunnel back (the service's
 * diagnostics.lastKeyPoolStats): how many candidate attempts it made and how many of them failed,
 * whether its retry budget ran out, how long it waited for a usable network (ms), and the retry
 * budget's outcome. Counts and time are never negative.
 */
public final class ServiceSnapshot {
    public final int attempts;
    public final int failures;
    public final boolean exhausted;
    public final long timeToNetworkMs;
    public final RetryOutcome outcome;

    public ServiceSnapshot(int attempts, int failures, boolean exhausted, long timeToNetworkMs, RetryOutcome outcome) {
        this.attempts = attempts;
        this.failures = failures;
        this.exhausted = exhausted;
        this.timeToNetworkMs = timeToNetworkMs;
        this.outcome = outcome;
    }

    @Override
    public final String toString() {
        return "ServiceSnapshot(attempts=" + this.attempts + ", failures=" + this.failures + ", exhausted="
                + this.exhausted + ", timeToNetworkMs=" + this.timeToNetworkMs + ", outcome=" + this.outcome + ")";
    }
}
