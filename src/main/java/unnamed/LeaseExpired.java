package unnamed;

/**
 * The lease has run out (or its time can't be trusted); the service stops the whitelist tunnel.
 */
public final class LeaseExpired extends LeaseStatus {
    public static final LeaseExpired INSTANCE = new LeaseExpired();

    public LeaseExpired() {
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof LeaseExpired;
    }

    @Override
    public final int hashCode() {
        return LeaseExpired.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "LeaseExpired";
    }
}
