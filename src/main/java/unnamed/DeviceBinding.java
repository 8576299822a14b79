package unnamed;

/**
 * Stateless: all instances are equal and share a constant hash.
 */
public final class DeviceBinding implements Result2 {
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
