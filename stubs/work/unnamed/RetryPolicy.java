package unnamed;

/** WorkManager's Logger as BackoffDelay names it: getInstance is the stand-in's WorkLogger.get(). */
public final class RetryPolicy {
    private RetryPolicy() {
    }

    public static WorkLogger getInstance() {
        return WorkLogger.get();
    }
}
