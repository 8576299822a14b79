package unnamed;

/**
 * The outcome of one candidate connect round (also ConnectOutcome, CandidateSelection): the start
 * result, the session that connected (null unless the result is ConnectSuccess) and whether the
 * round may be retried. The int is the compiled default mask: bit 2 gives session null, bit 4
 * retryable false.
 */
public final class ConnectResult {
    public final StartResult result;
    public final VpnSession session;
    public final boolean retryable;

    public ConnectResult(StartResult result, VpnSession session, boolean retryable, int mask) {
        this.result = result;
        this.session = (mask & 2) != 0 ? null : session;
        this.retryable = (mask & 4) != 0 ? false : retryable;
    }

    public final VpnSession session() {
        return this.session;
    }

    public final boolean isRetryable() {
        return this.retryable;
    }

    @Override
    public final String toString() {
        return "ConnectResult(result=" + this.result + ", session=" + this.session + ", retryable=" + this.retryable + ")";
    }
}
