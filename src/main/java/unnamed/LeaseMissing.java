/*
 * A stateless LeaseStatus whose equality depends on type alone, so every instance equals INSTANCE.
 */
package unnamed;

/**
 * The config carries no lease to check.
 */
public final class LeaseMissing extends LeaseStatus {
    public static final LeaseMissing INSTANCE = new LeaseMissing();

    public LeaseMissing() {
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof LeaseMissing;
    }

    @Override
    public final int hashCode() {
        // Hashing the class name keeps all equal instances hashing alike.
        return LeaseMissing.class.getName().hashCode();
    }

    @Override
    public final String toString() {
        return "LeaseMissing";
    }
}
