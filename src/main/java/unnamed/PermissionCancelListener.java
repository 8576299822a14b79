package unnamed;

import android.content.DialogInterface;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * Cancel (back or a tap outside) of the notification permission dialog: the dialog no longer counts
 * as showing. Nothing is stored, so the explanation comes back in a later activity, where
 * MainActivityActionHandler kind 8 may ask again.
 */
public final class PermissionCancelListener implements DialogInterface.OnCancelListener {
    public final MainActivity activity;

    public PermissionCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        this.activity.backgroundDialogShown = false;
    }
}
