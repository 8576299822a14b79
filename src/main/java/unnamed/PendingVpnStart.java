package unnamed;

import online.bravarix.mycoopvpn.MainActivity;

/**
 * The VPN start kept while the consent screen is open (MainActivity.requestVpnStart): kind 0
 * starts the pending profile once consent is given, and calls onReady only when the service was
 * started; a failure goes to onError.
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

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                if (this.activity.startPendingVpn(this.onError) && this.onReady != null) {
                    this.onReady.onReady();
                }
                return kotlin.Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown start kind " + this.kind);
        }
    }
}
