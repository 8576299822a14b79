package unnamed;

import android.content.DialogInterface;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * Buttons of the notification permission dialog (MainActivityActionHandler kind 8); the kinds go on
 * from MainActivityClickListener's 0. Kind 1, "allow": the explanation is stored as given and
 * POST_NOTIFICATIONS is requested through the permission launcher, whose answer schedules the
 * reminders (MainActivityResultHandler kind 3). Kind 2, "not now": the explanation is stored as
 * given, so the dialog does not come back. Either way the dialog no longer counts as showing.
 */
public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public PermissionClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 1:
                mainActivity.backgroundDialogShown = false;
                mainActivity.getPrefs().edit().putBoolean("notification_permission_explained", true).apply();
                mainActivity.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                return;
            case 2:
                mainActivity.backgroundDialogShown = false;
                mainActivity.getPrefs().edit().putBoolean("notification_permission_explained", true).apply();
                return;
            default:
                throw new IllegalStateException("Unknown click kind " + this.kind);
        }
    }
}
