/*
 * Runs an action for a dialog button press, chosen by the kind fixed at construction; kind 0 opens
 * the Huawei settings on the activity.
 */
package unnamed;

import android.content.DialogInterface;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * Buttons of MainActivity's dialogs: kind 0 is "open settings" of the Huawei background dialog.
 */
public final class MainActivityClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainActivityClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog and which-button arguments are ignored; only kind decides the action.
        switch (this.kind) {
            case 0:
                this.activity.openHuaweiSettings();
                return;
            default:
                // A kind other than 0 fails here, on the click, not when the listener is built.
                throw new IllegalStateException("Unknown click kind " + this.kind);
        }
    }
}
