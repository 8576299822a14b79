package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The whitelist-mode suggestion (notification 2401): posted while the network is restricted
 * (VpnStates) and the VPN is off, it opens the screen with start_whitelist_from_notification, which
 * MainActivity.handleWhitelistNotification turns into a tick for the screen and cancels the
 * notification. context is the activity, whose class is the one opened.
 */
public class VpnStatusNotifier {
    public final Context context;

    public VpnStatusNotifier(Context context) {
        context.getClass();
        this.context = context;
    }

    /**
     * Posts the suggestion. Below API 33 no runtime permission is needed; from 33 on nothing is
     * posted without POST_NOTIFICATIONS. Returns whether it was posted.
     */
    public final boolean start() {
        Context context = this.context;
        if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(NotificationManager.class);
        if (manager == null) {
            return false;
        }
        NotificationChannel channel = new NotificationChannel("bravarix_network_status", "\u0421\u043e\u0441\u0442\u043e\u044f\u043d\u0438\u0435 \u0441\u0435\u0442\u0438", 3);
        channel.setDescription("\u041f\u043e\u0434\u0441\u043a\u0430\u0437\u043a\u0438, \u043a\u043e\u0433\u0434\u0430 \u043c\u043e\u0431\u0438\u043b\u044c\u043d\u0430\u044f \u0441\u0435\u0442\u044c \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d\u0430");
        manager.createNotificationChannel(channel);
        // 603979776 is FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP, so an open screen
        // receives the extra in onNewIntent instead of a second copy being stacked.
        Intent intent = new Intent(context, context.getClass()).putExtra("start_whitelist_from_notification", true).addFlags(603979776);
        // 201326592 is FLAG_UPDATE_CURRENT | FLAG_IMMUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 2401, intent, 201326592);
        String title = "\u041c\u043e\u0431\u0438\u043b\u044c\u043d\u044b\u0439 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u043e\u0433\u0440\u0430\u043d\u0438\u0447\u0435\u043d";
        String text = "\u041f\u043e\u0445\u043e\u0436\u0435, \u043e\u0442\u043a\u0440\u044b\u0432\u0430\u044e\u0442\u0441\u044f \u0442\u043e\u043b\u044c\u043a\u043e \u0441\u0430\u0439\u0442\u044b \u0438\u0437 \u0431\u0435\u043b\u043e\u0433\u043e \u0441\u043f\u0438\u0441\u043a\u0430. \u041d\u0430\u0436\u043c\u0438\u0442\u0435, \u0447\u0442\u043e\u0431\u044b \u043f\u043e\u0434\u043a\u043b\u044e\u0447\u0438\u0442\u044c\u0441\u044f \u0432 \u0440\u0435\u0436\u0438\u043c\u0435 \u0431\u0435\u043b\u044b\u0445 \u0441\u043f\u0438\u0441\u043a\u043e\u0432.";
        Notification notification = new Notification.Builder(context, "bravarix_network_status")
                .setSmallIcon(online.bravarix.mycoopvpn.R.drawable.ic_notification_shield)
                .setContentTitle(title)
                .setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .build();
        try {
            manager.notify(2401, notification);
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
