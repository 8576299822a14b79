package unnamed;

/**
 * Keeps the CPU awake while a tunnel is connecting, connected or reconnecting (UnderlayGate):
 * publishStatus sets active for those states and clears it for the ending ones, each time under
 * this object's monitor, and update makes the wake lock follow it. ref is null where the device
 * gives no PowerManager; active is still kept then, and the 45 s health tick runs while it is
 * set.
 * <p>
 * The lock is not reference counted and is taken with a timeout, so a service that dies without
 * releasing it does not keep the device awake; every update while active (the health tick calls
 * it) takes it again and so renews the timeout.
 */
public final class WakeLockHolder {
    // Ten minutes: well beyond the 45 s tick that renews it.
    public static final long TIMEOUT_MS = 600000L;

    public final WakeLockRef ref;
    public boolean active;

    public WakeLockHolder(WakeLockRef ref) {
        this.ref = ref;
    }

    /**
     * Takes (or renews) the wake lock while active, and releases it otherwise. Platform errors are
     * ignored: the wake lock only helps, the tunnel works without it.
     */
    public final synchronized void update() {
        WakeLockRef ref = this.ref;
        if (ref == null) {
            return;
        }
        try {
            if (this.active) {
                ref.wakeLock.acquire(TIMEOUT_MS);
            } else if (ref.wakeLock.isHeld()) {
                ref.wakeLock.release();
            }
        } catch (Throwable ignored) {
        }
    }
}
