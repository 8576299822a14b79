/*
 * Routes broadcasts to the bound MainActivity by the kind fixed at construction. One instance
 * serves one kind, and an unknown kind fails only when a broadcast actually arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import online.bravarix.mycoopvpn.MainActivity;

/**
 * MainActivity's receivers: kind 1 hears ANNOUNCEMENT_CACHE_CHANGED from the announcement sync
 * and shows the stored announcements again.
 */
public final class ActivityBroadcastReceiver extends BroadcastReceiver {
    public final int kind;
    public final MainActivity activity;

    public ActivityBroadcastReceiver(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 1:
                // A null intent or any other action returns without refreshing, so only the
                // announcement cache signal redraws the list.
                if (intent != null && "online.bravarix.mycoopvpn.ANNOUNCEMENT_CACHE_CHANGED".equals(intent.getAction())) {
                    this.activity.refreshAnnouncements();
                }
                return;
            default:
                // Any kind besides 1 throws here, inside onReceive.
                throw new IllegalStateException("Unknown receiver kind " + this.kind);
        }
    }
}
