package unnamed;

/**
 * The managed lease of a whitelist config (fromConfig) and its time check (evaluate), which
 * scheduleLeaseCheck runs for the connected config.
 * <p>
 * A config without a lease (version below 2) is LeaseValid: there is nothing to count. A managed
 * config without a lease, a candidate the backend no longer serves (state 2 and up) and a lease
 * with no time left are LeaseExpired. Otherwise the lease is LeasePending with the time left:
 * the smaller of what the monotonic clock counts from the anchor (when it can: an anchor is set
 * and the clock is not below it) and what is left to the expiry on the server-corrected wall
 * clock; near expiry within NEAR_EXPIRY_MS, checked again every CHECK_INTERVAL_MS otherwise.
 */
public final class ManagedLeases {
    public static final long NEAR_EXPIRY_MS = 120000L;
    public static final long CHECK_INTERVAL_MS = 300000L;

    private ManagedLeases() {
    }

    public static WhitelistLease fromConfig(VpnSession config) {
        return new WhitelistLease(config.entry);
    }

    public static LeaseStatus evaluate(WhitelistLease lease, long elapsedRealtime, long wallClockMillis) {
        if (!lease.hasLease()) {
            return lease.version < 2 ? LeaseValid.INSTANCE : LeaseExpired.INSTANCE;
        }
        if (lease.state >= 2) {
            return LeaseExpired.INSTANCE;
        }
        long remaining = lease.expiresAtMs - wallClockMillis;
        long duration = lease.expiresAtMs - lease.serverTimeMs;
        if (lease.anchorRealtime > 0L && elapsedRealtime >= lease.anchorRealtime && duration > 0L) {
            remaining = Math.min(remaining, duration - (elapsedRealtime - lease.anchorRealtime));
        }
        if (remaining <= 0L) {
            return LeaseExpired.INSTANCE;
        }
        return new LeasePending(remaining, remaining <= NEAR_EXPIRY_MS, CHECK_INTERVAL_MS);
    }
}
