package unnamed;

/**
 * The managed lease of a whitelist config as the entitlement checks read it, taken from the
 * config's candidate (CacheEntry): the candidate's version (a lease exists from version 2 on)
 * and state (2 and up: the backend no longer serves it), the lease id and holder, the device the
 * lease is bound to, and its time: it runs for expiresAtMs - serverTimeMs (server clock) from
 * anchorRealtime, the elapsedRealtime at which it was received on boot bootId.
 */
public final class WhitelistLease {
    public final int version;
    public final int state;
    public final String leaseId;
    public final String holderId;
    public final String deviceId;
    public final long expiresAtMs;
    public final long serverTimeMs;
    public final long anchorRealtime;
    public final String bootId;

    public WhitelistLease(CacheEntry entry) {
        entry.getClass();
        this.version = entry.version;
        this.state = entry.state;
        this.leaseId = entry.leaseId;
        this.holderId = entry.holderId;
        this.deviceId = entry.deviceId;
        this.expiresAtMs = entry.expiresAtMs;
        this.serverTimeMs = entry.serverTimeMs;
        this.anchorRealtime = entry.anchorRealtime;
        this.bootId = entry.bootId;
    }

    /** Whether the config is a managed one that carries a lease id. */
    public final boolean hasLease() {
        return this.version >= 2 && !this.leaseId.isEmpty();
    }

    @Override
    public final String toString() {
        // The ids stay out of the text.
        return "WhitelistLease(version=" + this.version + ", state=" + this.state + ", leased=" + hasLease() + ")";
    }
}
