package unnamed;

import android.content.Context;

/**
 * MainActivity's notification helper (lazy kind 12, also read as statusNotifier): the
 * whitelist-mode suggestion of VpnStatusNotifier under the name MainActivity.onStop calls when the
 * screen goes away on a restricted network with the VPN off.
 */
public final class VpnController extends VpnStatusNotifier {
    public VpnController(Context context) {
        super(context);
    }

    public final void notifyStopped() {
        start();
    }
}
