package unnamed;

/**
 * ActivationContext under the name the olcRTC bootstrap uses for the device it registers.
 */
public final class ScopedToken extends ActivationContext {

    public ScopedToken(String installId, String deviceFingerprint, String deviceName, String platformType, String appVersion) {
        super(installId, deviceFingerprint, deviceName, platformType, appVersion);
    }
}
