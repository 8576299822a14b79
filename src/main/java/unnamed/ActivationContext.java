package unnamed;

/**
 * Who is asking, as the account start and the device registration send it: the install id, the
 * device fingerprint, a display name for the device (maker and model), the platform ("android")
 * and the app version.
 */
public class ActivationContext {
    public final String installId;
    public final String deviceFingerprint;
    public final String deviceName;
    public final String platformType;
    public final String appVersion;

    public ActivationContext(String installId, String deviceFingerprint, String deviceName, String platformType, String appVersion) {
        this.installId = installId;
        this.deviceFingerprint = deviceFingerprint;
        this.deviceName = deviceName;
        this.platformType = platformType;
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        return "ActivationContext(deviceName=" + this.deviceName + ", platformType=" + this.platformType + ", appVersion=" + this.appVersion + ")";
    }
}
