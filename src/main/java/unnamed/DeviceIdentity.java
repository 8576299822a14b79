package unnamed;

import android.content.Context;

/**
 * The identity a whitelist lease's monotonic anchor is checked against: the device's current boot
 * (BootIdentity.currentBootId); a lease anchored on another boot is not activated.
 */
public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    public static String fromContext(Context context) {
        return BootIdentity.currentBootId(context);
    }
}
