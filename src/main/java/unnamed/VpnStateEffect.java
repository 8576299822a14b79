package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import kotlin.Unit;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * The main screen's DisposableEffect that follows the VPN service (MainActivityContent, kind 7):
 * while the screen is composed, a receiver of the service's status broadcast
 * (online.bravarix.mycoopvpn.vpn.STATUS_CHANGED: extras connected, state, transport_mode, message)
 * writes the screen's states: activeState from connected, errorState the status card's state
 * (z42.S of state and message), modeState the transport the tunnel runs on. Kind 8 is the effect's
 * dispose: it unregisters the receiver.
 */
public final class VpnStateEffect extends BroadcastReceiver implements qd0, fd0 {
    public final MainActivity activity;
    public final f32 errorState;
    public final f32 modeState;
    public final f32 activeState;
    public final int kind;
    public VpnStateEffect receiver;

    public VpnStateEffect(MainActivity activity, f32 errorState, f32 modeState, f32 activeState, int kind) {
        this.activity = activity;
        this.errorState = errorState;
        this.modeState = modeState;
        this.activeState = activeState;
        this.kind = kind;
    }

    /** Kind 7: registers the receiver and answers the dispose (kind 8) that unregisters it. */
    @Override
    public final Object i(Object scope) {
        if (this.kind != 7) {
            throw new IllegalStateException("Unknown VPN state effect " + this.kind);
        }
        VpnStateEffect statusReceiver = new VpnStateEffect(this.activity, this.errorState, this.modeState,
                this.activeState, 0);
        // 4 is RECEIVER_NOT_EXPORTED: the service sends the broadcast to this package only.
        ContextHelpers.registerReceiver(this.activity, statusReceiver,
                new IntentFilter("online.bravarix.mycoopvpn.vpn.STATUS_CHANGED"), 4);
        VpnStateEffect dispose = new VpnStateEffect(this.activity, this.errorState, this.modeState,
                this.activeState, 8);
        dispose.receiver = statusReceiver;
        return dispose;
    }

    /** Kind 8: the dispose of the effect. */
    @Override
    public final Object a() {
        if (this.kind != 8) {
            throw new IllegalStateException("Unknown VPN state effect " + this.kind);
        }
        try {
            this.activity.unregisterReceiver(this.receiver);
        } catch (IllegalArgumentException e) {
            // Already unregistered (the activity was destroyed first).
        }
        return Unit.INSTANCE;
    }

    /** Kind 0: the status broadcast. */
    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent == null || !"online.bravarix.mycoopvpn.vpn.STATUS_CHANGED".equals(intent.getAction())) {
            return;
        }
        boolean connected = intent.getBooleanExtra("connected", false);
        String state = intent.getStringExtra("state");
        String transportMode = intent.getStringExtra("transport_mode");
        String message = intent.getStringExtra("message");
        ((c51) this.activeState).setValue(Boolean.valueOf(connected));
        ((c51) this.errorState).setValue(z42.S(state, message));
        // The mode follows the tunnel's transport; a stopped service has none. A broadcast without
        // transport_mode (no profile yet) leaves the mode as it was.
        if ("disconnected".equals(state) || "expired".equals(state) || "error".equals(state)) {
            ((c51) this.modeState).setValue(null);
        } else if ("xray".equals(transportMode)) {
            ((c51) this.modeState).setValue(BypassMode.Xray);
        } else if ("olcrtc_whitelist".equals(transportMode)) {
            ((c51) this.modeState).setValue(BypassMode.OlcrtcWhitelist);
        }
    }
}
