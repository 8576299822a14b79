package unnamed;

/**
 * The lease is valid. refreshDue asks for an entitlement refresh in the background; INSTANCE is
 * the valid lease with no refresh due. Two values are equal when refreshDue is.
 */
public final class LeaseValid extends LeaseStatus {
    public static final LeaseValid INSTANCE = new LeaseValid(false);
    public final boolean refreshDue;

    public LeaseValid(boolean refreshDue) {
        this.refreshDue = refreshDue;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof LeaseValid && ((LeaseValid) other).refreshDue == this.refreshDue;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.refreshDue);
    }

    @Override
    public final String toString() {
        return "LeaseValid(refreshDue=" + this.refreshDue + ")";
    }
}
