package unnamed;

import android.content.DialogInterface;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * "Continue" of the update restart dialog (MainActivityActionHandler kind 4): runs the update
 * callback it was given (UpdateManager's install step). The installer replaces the app, which ends
 * the VPN service with it, as the dialog says.
 */
public final class UpdateDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final Callback callback;

    public UpdateDialogListener(MainActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.run();
    }
}
