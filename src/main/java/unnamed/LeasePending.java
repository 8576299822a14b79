package unnamed;

/**
 * The lease is valid but runs out: remainingMs is what is left of it, nearExpiry tells that little
 * is left, checkIntervalMs when to check it again otherwise.
 */
public final class LeasePending extends LeaseStatus {
    public final long remainingMs;
    public final boolean nearExpiry;
    public final long checkIntervalMs;

    public LeasePending(long remainingMs, boolean nearExpiry, long checkIntervalMs) {
        this.remainingMs = remainingMs;
        this.nearExpiry = nearExpiry;
        this.checkIntervalMs = checkIntervalMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LeasePending)) {
            return false;
        }
        LeasePending pending = (LeasePending) other;
        return this.remainingMs == pending.remainingMs && this.nearExpiry == pending.nearExpiry
                && this.checkIntervalMs == pending.checkIntervalMs;
    }

    @Override
    public final int hashCode() {
        return (Long.hashCode(this.remainingMs) * 31 + Boolean.hashCode(this.nearExpiry)) * 31 + Long.hashCode(this.checkIntervalMs);
    }

    @Override
    public final String toString() {
        return "LeasePending(remainingMs=" + this.remainingMs + ", nearExpiry=" + this.nearExpiry + ", checkIntervalMs="
                + this.checkIntervalMs + ")";
    }
}
