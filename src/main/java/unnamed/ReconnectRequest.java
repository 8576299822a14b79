package unnamed;

/**
 * A reconnect asked for while another one is applying, kept to be replayed after it: what
 * triggered it, its delay, when the network changed (snapshot time) and a suffix for its log
 * line.
 */
public final class ReconnectRequest {
    public final ConnectivityEvent trigger;
    public final long delayMs;
    public final long changedAtMs;
    public final String logSuffix;

    public ReconnectRequest(ConnectivityEvent trigger, long delayMs, long changedAtMs, String logSuffix) {
        this.trigger = trigger;
        this.delayMs = delayMs;
        this.changedAtMs = changedAtMs;
        this.logSuffix = logSuffix;
    }

    public final long getDelayMs() {
        return this.delayMs;
    }

    @Override
    public final String toString() {
        return "ReconnectRequest(trigger=" + this.trigger + ", delayMs=" + this.delayMs + ", changedAtMs=" + this.changedAtMs
                + ", logSuffix=" + this.logSuffix + ")";
    }
}
