package unnamed;

/**
 * The device-transfer step: the name of the phone that holds the access now (null when the backend
 * did not say).
 */
public final class TransferStepState {
    public final String deviceName;

    public TransferStepState(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TransferStepState && java.util.Objects.equals(this.deviceName, ((TransferStepState) other).deviceName);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.deviceName);
    }
}
