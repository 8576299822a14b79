package unnamed;

/** WorkManager's unfinished-work listener limit: the back-off between retries is capped at one hour. */
public final class RetryConfig {
    public static final long maxDelayMillis = java.util.concurrent.TimeUnit.HOURS.toMillis(1L);

    private RetryConfig() {
    }
}
