package unnamed;

import online.bravarix.mycoopvpn.MainActivity;

/**
 * The VPN start kept while the consent screen is open (MainActivity.requestVpnStart): kind 0
 * starts the pending profile once consent is given, and calls onReady only when the service was
 * started; a failure goes to onError. Kind 1 is the whitelist onboarding's consent
 * (VpnActionHandler kind 2): once consent is there, onReady lets the onboarding go on; nothing is
 * started. Kind 2 is the start that waits behind the VPN disclosure (VpnActionHandler kind 3): run
 * once the user accepts, it goes through MainActivity.requestVpnStart.
 */
public final class PendingVpnStart implements ReadyCallback {
    public final MainActivity activity;
    public final ErrorCallback onError;
    public final ReadyCallback onReady;
    public final int kind;

    public PendingVpnStart(MainActivity activity, ErrorCallback onError, ReadyCallback onReady, int kind) {
        this.activity = activity;
        this.onError = onError;
        this.onReady = onReady;
        this.kind = kind;
    }

    /** The screen's plain callbacks (VpnActionHandler kind 2) for the given kind. */
    public PendingVpnStart(MainActivity activity, qd0 onError, fd0 onReady, int kind) {
        this(activity, ErrorCallback.from(onError), ReadyCallback.from(onReady), kind);
    }

    /** The start behind the VPN disclosure (kind 2), as VpnActionHandler kind 3 makes it. */
    public PendingVpnStart(MainActivity activity, fd0 onReady, qd0 onError) {
        this(activity, ErrorCallback.from(onError), ReadyCallback.from(onReady), 2);
    }

    /** Runs it now (consent was already given). */
    public final void run() {
        a();
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                if (this.activity.startPendingVpn(this.onError) && this.onReady != null) {
                    this.onReady.onReady();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if (this.onReady != null) {
                    this.onReady.onReady();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                this.activity.requestVpnStart(this.onReady, this.onError);
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown start kind " + this.kind);
        }
    }
}
