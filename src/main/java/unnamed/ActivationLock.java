package unnamed;

/**
 * Several unrelated members merged under one name.
 * <p>
 * The olcRTC activation side: monitor serializes the native olcRTC starts (the service's candidate
 * connect and the bootstrap job start mobile.Mobile under it); isLeaseUsable and isActivated
 * decide whether a whitelist candidate's lease still lets it start (see CacheEntry: a lease runs
 * for expiresAtMs - serverTimeMs from the elapsedRealtime anchorRealtime at which it was received).
 * <p>
 * Compose pieces: the segment finder base of a text layout (previous / next cursor offsets, which
 * TextWidthCalculator implements), alignAxis of a popup's position, and composableLambda (the
 * stand-in's ScopeHelpers.composableLambda).
 */
public abstract class ActivationLock {
    public static final Object monitor = new Object();

    protected ActivationLock() {
    }

    /** The cursor offset before offset. */
    public abstract int previous(int offset);

    /** The cursor offset after offset. */
    public abstract int next(int offset);

    /**
     * Whether the candidate may start now: one without a lease (before version 2) always may; a
     * leased one only while more than windowMs of its lease is left on the monotonic clock.
     */
    public static boolean isLeaseUsable(CacheEntry entry, long elapsedRealtime, long windowMs) {
        if (entry == null) {
            return false;
        }
        if (!entry.hasLease()) {
            return entry.version < 2;
        }
        Long remaining = remainingMs(entry, elapsedRealtime);
        return remaining != null && remaining > Math.max(0L, windowMs);
    }

    /**
     * Whether the candidate is activated on this device now: its state is below 2 (not expired or
     * revoked) and, when it carries a lease, the lease was received on this boot (bootId; an entry
     * without a recorded boot is taken as this boot's) and has time left.
     */
    public static boolean isActivated(CacheEntry entry, long elapsedRealtime, String bootId) {
        if (entry == null || entry.state >= 2) {
            return false;
        }
        if (!entry.hasLease()) {
            return entry.version < 2;
        }
        if (!entry.bootId.isEmpty() && !entry.bootId.equals(bootId == null ? "" : bootId)) {
            return false;
        }
        Long remaining = remainingMs(entry, elapsedRealtime);
        return remaining != null && remaining > 0L;
    }

    /**
     * The lease time left: its duration (expiry minus the server time it was handed out at) less
     * the time since it was received. Null when that can't be counted: no anchor, a clock below
     * the anchor, or an expiry not after the server time.
     */
    private static Long remainingMs(CacheEntry entry, long elapsedRealtime) {
        long duration = entry.expiresAtMs - entry.serverTimeMs;
        if (entry.anchorRealtime <= 0L || elapsedRealtime < entry.anchorRealtime || duration <= 0L) {
            return null;
        }
        return duration - (elapsedRealtime - entry.anchorRealtime);
    }

    /**
     * A popup's position on one axis: the wanted position when the popup fits there, else moved
     * back inside the window (at the window's end edge, at 0 when the popup is larger than the
     * window). With startAligned false (right to left) the popup's end edge is put at position.
     */
    public static int alignAxis(int position, int size, int windowSize, boolean startAligned) {
        int start = startAligned ? position : position - size;
        int max = Math.max(0, windowSize - size);
        if (start > max) {
            start = max;
        }
        if (start < 0) {
            start = 0;
        }
        return start;
    }

    public static ut composableLambda(int key, Object block, ne0 composer) {
        return ScopeHelpers.composableLambda(key, block, composer);
    }
}
