package unnamed;

/**
 * The device binding of whitelist leases: a candidate or config without a lease (CacheEntry /
 * WhitelistLease hasLease false) belongs to any device; a leased one only to the device it is
 * bound to (deviceId, which must be set) and so only when the active device id equals it.
 */
public final class LeaseValidator {
    private LeaseValidator() {
    }

    public static boolean matchesDevice(CacheEntry entry, String deviceId) {
        if (!entry.hasLease()) {
            return true;
        }
        return isBoundTo(entry.deviceId, deviceId);
    }

    /** matchesDevice for the candidates of a pending whitelist profile. */
    public static boolean matches(CacheEntry entry, String deviceId) {
        return matchesDevice(entry, deviceId);
    }

    public static boolean matchesDevice(WhitelistLease lease, String deviceId) {
        if (!lease.hasLease()) {
            return true;
        }
        return isBoundTo(lease.deviceId, deviceId);
    }

    private static boolean isBoundTo(String boundDeviceId, String deviceId) {
        // A lease bound to no device, or a device without an id, never matches.
        if (boundDeviceId == null || boundDeviceId.trim().isEmpty() || deviceId == null || deviceId.trim().isEmpty()) {
            return false;
        }
        return boundDeviceId.trim().equals(deviceId.trim());
    }
}
