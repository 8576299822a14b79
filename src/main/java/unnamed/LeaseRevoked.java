package unnamed;

/**
 * The lease no longer belongs to this device or was withdrawn; the service stops the whitelist tunnel.
 */
public final class LeaseRevoked extends LeaseStatus {
    public static final LeaseRevoked INSTANCE = new LeaseRevoked();

    public LeaseRevoked() {
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof LeaseRevoked;
    }

    @Override
    public final int hashCode() {
        return LeaseRevoked.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "LeaseRevoked";
    }
}
