package unnamed;

/**
 * The screen's result when the account's access is held by another device (the transfer step):
 * deviceName is that device's name (null when the backend did not say). All instances are equal
 * and share a constant hash (the shrinker kept the name out of them).
 */
public final class DeviceBinding implements Result2 {
    public final String deviceName;

    public DeviceBinding(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        return other instanceof DeviceBinding;
    }

    @Override
    public final int hashCode() {
        return 803262031;
    }

    @Override
    public final String toString() {
        return "DeviceBinding(deviceName=Android)";
    }
}
