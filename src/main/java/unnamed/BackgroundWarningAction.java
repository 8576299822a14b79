package unnamed;

import kotlin.Unit;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * The two buttons of the BackgroundWarningDialog that MainActivityContent shows for the warning in
 * MainActivity.backgroundWarningState: kind 0 accepts (for the VPN disclosure: the pref
 * vpn_disclosure_accepted is written and the start that waited behind it runs), kind 1 declines (the
 * connect flow is told that the VPN was not started). Both take the warning off the screen first,
 * so a second tap cannot run it again.
 */
public final class BackgroundWarningAction implements fd0 {
    public final MainActivity activity;
    public final BackgroundWarning warning;
    public final int kind;

    public BackgroundWarningAction(MainActivity activity, BackgroundWarning warning, int kind) {
        this.activity = activity;
        this.warning = warning;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        MainActivity mainActivity = this.activity;
        // Only the warning still shown is cleared: a tap on a dialog that a newer warning has
        // replaced leaves the newer one in place.
        if (mainActivity.backgroundWarningState.getValue() == this.warning) {
            mainActivity.backgroundWarningState.setValue(null);
        }
        switch (this.kind) {
            case 0: {
                if (this.warning instanceof DisclosureRequest) {
                    DisclosureRequest request = (DisclosureRequest) this.warning;
                    // commit, not apply: the start below asks for the pref again on its way.
                    mainActivity.getPrefs().edit().putBoolean("vpn_disclosure_accepted", true).commit();
                    if (request.pendingStart != null) {
                        request.pendingStart.a();
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if (this.warning instanceof DisclosureRequest) {
                    DisclosureRequest request = (DisclosureRequest) this.warning;
                    if (request.onError != null) {
                        request.onError.i("\u0411\u0435\u0437 \u0441\u043e\u0433\u043b\u0430\u0441\u0438\u044f \u043d\u0430 \u0438\u0441\u043f\u043e\u043b\u044c\u0437\u043e\u0432\u0430\u043d\u0438\u0435 VPN \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0435\u043d\u0438\u0435 \u043d\u0435 \u0437\u0430\u043f\u0443\u0441\u0442\u0438\u0442\u0441\u044f.");
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("Unknown warning action " + this.kind);
        }
    }
}
