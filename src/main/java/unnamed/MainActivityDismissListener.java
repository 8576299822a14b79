package unnamed;

import android.content.DialogInterface;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * Forgets MainActivity's dialog once it is dismissed, so onDestroy has nothing to dismiss and a
 * later dialog may be shown.
 */
public final class MainActivityDismissListener implements DialogInterface.OnDismissListener {
    public final MainActivity activity;

    public MainActivityDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        MainActivity mainActivity = this.activity;
        if (mainActivity.dialog == dialog) {
            mainActivity.dialog = null;
        }
    }
}
