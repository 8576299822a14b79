package unnamed;

/**
 * One request to start the whitelist transport (OlcrtcStartRequest, ConnectionSnapshot):
 * id is its generation in the ConnectionStore, params its deadline on the elapsedRealtime clock
 * (scheduleRetry gives 90 s), which connectOlcrtcPending is handed.
 */
public final class StartRequest {
    public final long id;
    public final Long params;

    public StartRequest(long id, Long params) {
        this.id = id;
        this.params = params;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StartRequest)) {
            return false;
        }
        StartRequest that = (StartRequest) other;
        return this.id == that.id && java.util.Objects.equals(this.params, that.params);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.id) * 31 + java.util.Objects.hashCode(this.params);
    }

    @Override
    public final String toString() {
        return "StartRequest(id=" + this.id + ", deadline=" + this.params + ")";
    }
}
