package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * The service's receiver of screen events (SCREEN_OFF, SCREEN_ON, USER_PRESENT), registered in
 * onCreate with the service as its context. When the screen comes on or the user unlocks, the
 * device may have slept through network changes, so the tunnel is checked at once: the olcRTC
 * health check for a whitelist tunnel, the underlay for an Xray tunnel. Screen off changes
 * nothing.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (!(context instanceof MyCoopVpnService) || intent == null) {
            return;
        }
        String action = intent.getAction();
        if (!Intent.ACTION_SCREEN_ON.equals(action) && !Intent.ACTION_USER_PRESENT.equals(action)) {
            return;
        }
        MyCoopVpnService service = (MyCoopVpnService) context;
        if (service.stopped || !MyCoopVpnService.running) {
            return;
        }
        if (service.olcrtcConfig != null) {
            if (!service.applying && !service.connecting) {
                service.scheduleRestart();
            }
        } else if (service.xrayConfig != null) {
            service.evaluateUnderlay();
        }
    }
}
