package unnamed;

/**
 * One profile's circuit breaker: the count of consecutive failed starts and the wall-clock time
 * (ms) until which the profile is not tried again.
 */
public final class CircuitState {
    public final int failures;
    public final long openUntil;

    public CircuitState(int failures, long openUntil) {
        this.failures = failures;
        this.openUntil = openUntil;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CircuitState)) {
            return false;
        }
        CircuitState that = (CircuitState) other;
        return this.failures == that.failures && this.openUntil == that.openUntil;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.failures) * 31 + Long.hashCode(this.openUntil);
    }

    @Override
    public final String toString() {
        return "CircuitState(failures=" + this.failures + ", openUntil=" + this.openUntil + ")";
    }
}
