package unnamed;

import android.content.Intent;
import android.net.Uri;
import kotlin.Unit;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * Screen callbacks without arguments that MainActivityContent binds to the activity (MainScreen
 * arguments 14, 29, 30 and 38): 3 opens the install-unknown-apps setting for the update (its
 * result resumes the update), 4 checks the network again (the retry of the network screens), 5
 * opens the system network settings (Wi-Fi while a login page is pending), whose result checks the
 * network again, 6 forgets the pending action once the screen has taken it.
 */
public final class ActivityTask implements fd0 {
    public final MainActivity activity;
    public final int kind;

    public ActivityTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object a() {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 3: {
                try {
                    mainActivity.updateLauncher.launch(new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES",
                            Uri.parse("package:" + mainActivity.getPackageName())));
                } catch (Throwable e) {
                    // No such settings screen on this device; the update keeps its ready state.
                }
                return Unit.INSTANCE;
            }
            case 4: {
                NetworkRestrictionMonitor monitor = mainActivity.networkMonitor;
                if (monitor != null) {
                    NetworkRestrictionMonitor.scheduleCheck(3, monitor);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                String action = VpnState.CAPTIVE_PORTAL.equals(mainActivity.connectionState.getValue())
                        ? "android.settings.WIFI_SETTINGS" : "android.settings.WIRELESS_SETTINGS";
                try {
                    mainActivity.settingsLauncher.launch(new Intent(action));
                } catch (Throwable e) {
                    try {
                        mainActivity.settingsLauncher.launch(new Intent("android.settings.SETTINGS"));
                    } catch (Throwable e2) {
                        // No settings screen available.
                    }
                }
                return Unit.INSTANCE;
            }
            case 6:
                mainActivity.pendingAction.setValue(null);
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("Unknown activity task " + this.kind);
        }
    }
}
