package unnamed;

/**
 * The gate of the native olcRTC starts, which run one at a time under ActivationLock.monitor.
 * waitFor waits up to the given time until no native start is still marked in progress
 * (EngineStatus.STATE Starting) and says whether that happened; isReady says the same at once;
 * release ends a start, told whether the engine was really started: the state becomes Ready,
 * else back Idle. Nothing is claimed before release, so a start that stops early leaves no mark.
 * <p>
 * connectionState is the same cell as EngineStatus.STATE, under the name ServiceTask reads it by
 * (its kind 4, the whitelist retry that scheduleWhitelistRetry arms while the engine is not
 * Ready); pause blocks the calling thread for the given time.
 */
public final class DelayUtils {
    public static final DelayUtils INSTANCE = new DelayUtils();
    public static final EngineStatus connectionState = EngineStatus.STATE;

    private static final Object gate = new Object();

    private DelayUtils() {
    }

    public static boolean waitFor(long timeoutMs) {
        long deadline = System.currentTimeMillis() + Math.max(0L, timeoutMs);
        synchronized (gate) {
            while (EngineStatus.STATE.value == EngineState.Starting) {
                long left = deadline - System.currentTimeMillis();
                if (left <= 0L) {
                    return false;
                }
                try {
                    gate.wait(left);
                } catch (InterruptedException interrupted) {
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
            return true;
        }
    }

    public final boolean isReady() {
        return EngineStatus.STATE.value != EngineState.Starting;
    }

    public static void release(boolean started) {
        synchronized (gate) {
            EngineStatus.STATE.value = started ? EngineState.Ready : EngineState.Idle;
            gate.notifyAll();
        }
    }

    public static void pause(long millis) {
        try {
            Thread.sleep(Math.max(0L, millis));
        } catch (InterruptedException interrupted) {
            Thread.currentThread().interrupt();
        }
    }
}
