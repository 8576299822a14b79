package unnamed;

import android.os.PowerManager;

/**
 * The service's partial wake lock, made once (ServiceStarter kind 3).
 */
public final class WakeLockRef {
    public final PowerManager.WakeLock wakeLock;

    public WakeLockRef(PowerManager.WakeLock wakeLock) {
        wakeLock.getClass();
        this.wakeLock = wakeLock;
    }
}
