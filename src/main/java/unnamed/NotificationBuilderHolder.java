package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

/**
 * What the update notifications need from the screen (UpdateManager, UpdateNotifier): the
 * activity, the preferences that remember the last announced version (bravarix_app_updates), the
 * notification manager, and the intent that opens the screen with open_app_update, which
 * MainActivity turns into the download or install step. target is the view the merged Compose
 * input helper (Task2 kind 9) reads the input method service from: the activity's window.
 */
public final class NotificationBuilderHolder {
    public final Activity activity;
    public final Object preferences;
    public final Object target;

    public NotificationBuilderHolder(Activity activity) {
        activity.getClass();
        this.activity = activity;
        this.preferences = activity.getSharedPreferences("bravarix_app_updates", 0);
        this.target = activity.getWindow() != null ? activity.getWindow().getDecorView() : null;
    }

    public final NotificationManager notificationManager() {
        Object systemService = this.activity.getSystemService(NotificationManager.class);
        systemService.getClass();
        return (NotificationManager) systemService;
    }

    /**
     * Request code 2301 is the update notification's id; 201326592 is FLAG_UPDATE_CURRENT |
     * FLAG_IMMUTABLE and 603979776 FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP.
     */
    public final PendingIntent openAppIntent() {
        Activity activity = this.activity;
        Intent intent = new Intent(activity, activity.getClass()).putExtra("open_app_update", true).addFlags(603979776);
        return PendingIntent.getActivity(activity, 2301, intent, 201326592);
    }

    /** The same intent under the name the download-finished notification uses. */
    public final PendingIntent contentIntent() {
        return openAppIntent();
    }
}
