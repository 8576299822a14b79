package unnamed;

/** A deadline extension: the new deadline (elapsedRealtime) and how long it extends the wait. */
public final class RetryWindow {
    public final long retryAt;
    public final long delayMs;

    public RetryWindow(long retryAt, long delayMs) {
        this.retryAt = retryAt;
        this.delayMs = delayMs;
    }
}
