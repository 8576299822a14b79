package unnamed;

/** The native status serial a deadline extension was granted for. */
public final class RetryState {
    public final long raw;

    public RetryState(long raw) {
        this.raw = raw;
    }
}
