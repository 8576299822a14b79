package unnamed;

/**
 * Whether this device's cellular validation can't be trusted, so that even a validated cellular
 * network must pass a health probe before it is used as the underlay. No device list is known,
 * so every device trusts the system's validation (an unvalidated cellular network is probed all
 * the same).
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static boolean needsCarrierProbe() {
        return false;
    }
}
