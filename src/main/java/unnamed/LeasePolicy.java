package unnamed;

import android.content.Context;

/**
 * How much of a lease must be left for the service to start a candidate on it
 * (ActivationLock.isLeaseUsable): one minute, so that a start does not run into the expiry.
 */
public final class LeasePolicy {
    public static final LeasePolicy INSTANCE = new LeasePolicy();
    public static final long LEASE_WINDOW_MS = 60000L;

    private LeasePolicy() {
    }

    /** The margin in ms; the same for every context. */
    public static long leaseWindow(Context context) {
        return LEASE_WINDOW_MS;
    }
}
