package unnamed;

import java.util.List;

/**
 * GET /mobile/profiles: the profiles issued to this device (VpnProfile) in the backend's order,
 * and the device they are bound to.
 */
public final class ProfileSet {
    public final List<VpnProfile> profiles;
    public final String deviceId;

    public ProfileSet(List<VpnProfile> profiles, String deviceId) {
        this.profiles = profiles;
        this.deviceId = deviceId;
    }

    @Override
    public final String toString() {
        return "ProfileSet(profiles=" + this.profiles + ", deviceId=" + this.deviceId + ")";
    }
}
