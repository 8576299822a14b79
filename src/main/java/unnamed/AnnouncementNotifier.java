package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import online.bravarix.mycoopvpn.MainActivity;
import online.bravarix.mycoopvpn.R;

/**
 * Tracks shown announcement notifications per scope key, so a whole scope's notifications can be
 * cancelled later. Each notification's id is UrlUtils.stableHash of the announcement id.
 */
public final class AnnouncementNotifier {
    public final Context context;

    public AnnouncementNotifier(Context context) {
        context.getClass();
        this.context = context;
    }

    /**
     * Cancels the notification and removes the id from every scope's set, because the same
     * announcement id may be recorded under several scopes.
     */
    public final void dismissAnnouncement(String id) {
        String announcementId = id;
        announcementId.getClass();
        NotificationManager notificationManager = getNotificationManager();
        notificationManager.cancel(UrlUtils.stableHash(announcementId));
        for (String str : getPreferences().getAll().keySet()) {
            SharedPreferences preferences = getPreferences();
            String scope = str;
            Set stringSet = preferences.getStringSet(scope, h80.e);
            if (stringSet == null) {
                stringSet = h80.e;
            }
            Set ids = stringSet;
            // A new set is written instead of editing the stored one, since a set returned by
            // getStringSet should not be modified.
            SharedPreferences.Editor putStringSet = getPreferences().edit().putStringSet(scope, ComposeUtilsKt.minusElement(ids, announcementId));
            putStringSet.apply();
        }
    }

    /**
     * Cancels every notification recorded under any key except the given scope's key, then drops
     * those keys. The kept key is derived with Delays.scopeKey, the same way showNotification
     * derives the keys it records.
     */
    public final void clearOtherScopes(String scope) {
        String keepScope = scope;
        keepScope.getClass();
        String keepPreferencesKey = Delays.scopeKey(keepScope);
        Iterable keys = getPreferences().getAll().keySet();
        Collection destination = new ArrayList();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            Object obj = (String) element;
            if (!rr.f(obj, keepPreferencesKey)) {
                destination.add(element);
            }
        }
        Iterator scopes = destination.iterator();
        while (scopes.hasNext()) {
            String scopeName = (String) scopes.next();
            SharedPreferences preferences = getPreferences();
            Set stringSet = preferences.getStringSet(scopeName, h80.e);
            if (stringSet == null) {
                stringSet = h80.e;
            }
            Iterator it2 = stringSet.iterator();
            while (it2.hasNext()) {
                String id = (String) it2.next();
                NotificationManager notificationManager = getNotificationManager();
                id.getClass();
                // Ids stored by showNotification map back to their notification ids through the
                // same hash.
                notificationManager.cancel(UrlUtils.stableHash(id));
            }
            SharedPreferences.Editor remove = getPreferences().edit().remove(scopeName);
            remove.apply();
        }
    }

    public final NotificationManager getNotificationManager() {
        Object systemService = this.context.getSystemService(NotificationManager.class);
        systemService.getClass();
        return (NotificationManager) systemService;
    }

    public final PendingIntent createContentIntent(String announcementId, String actionUrl, String scope) {
        String currentId = announcementId;
        // The flags are FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP, so a running
        // MainActivity receives the extras instead of a new copy being stacked.
        Intent putExtra = new Intent(this.context, MainActivity.class).putExtra("announcement_id", currentId).putExtra("announcement_action_url", actionUrl).putExtra("announcement_scope", scope).addFlags(603979776);
        putExtra.getClass();
        // The action intent gets a request code distinct from the plain content intent
        PendingIntent activity = PendingIntent.getActivity(this.context, (actionUrl != null ? 1073741824 : 0) ^ UrlUtils.stableHash(scope + ":" + currentId), putExtra, 201326592);
        activity.getClass();
        return activity;
    }

    /**
     * Returns false without posting anything if the notification permission is missing, the expiry
     * is absent, unparseable or past, or notifications or this channel are turned off.
     */
    public final boolean showNotification(Announcement announcement, String scope) {
        String body = announcement.body;
        String announcementId = announcement.id;
        scope.getClass();
        if (Build.VERSION.SDK_INT >= 33) {
            if (this.context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
                return false;
            }
        }
        String expiresAt = announcement.expiresAt;
        Instant now = Instant.now();
        Instant expiry;
        try {
            // A null or malformed expiresAt throws here and is treated as no expiry, so the
            // announcement is not shown.
            expiry = Instant.parse(expiresAt);
        } catch (Throwable e) {
            expiry = null;
        }
        // Time left until the announcement expires; nothing is shown once it has passed
        Long millis = null;
        if (expiry != null && expiry.isAfter(now)) {
            try {
                millis = Duration.between(now, expiry).toMillis();
            } catch (Throwable e) {
                millis = null;
            }
            if (millis != null && millis.longValue() <= 0L) {
                millis = null;
            }
        }
        if (millis == null) {
            return false;
        }
        long timeoutMillis = millis;
        NotificationManager notificationManager = getNotificationManager();
        String id = "bravarix_announcements";
        String name = "Сообщения MAYKOP VPN";
        // Importance 3 is IMPORTANCE_DEFAULT. Re-creating an existing channel keeps any importance
        // the user has chosen.
        NotificationChannel notificationChannel = new NotificationChannel(id, name, 3);
        notificationChannel.setDescription("Важные сообщения о работе сервиса");
        // Lock-screen visibility 0 is VISIBILITY_PRIVATE, so the public version below is shown
        // there instead.
        notificationChannel.setLockscreenVisibility(0);
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationManager enabledManager = getNotificationManager();
        boolean enabled;
        if (!enabledManager.areNotificationsEnabled()) {
            enabled = false;
        } else {
            NotificationChannel existingChannel = enabledManager.getNotificationChannel("bravarix_announcements");
            // Importance 0 means the user turned this channel off.
            enabled = !(existingChannel != null && existingChannel.getImportance() == 0);
        }
        if (!enabled) {
            return false;
        }
        String key = Delays.scopeKey(scope);
        Notification.Builder builder = new Notification.Builder(this.context, "bravarix_announcements").setSmallIcon(R.drawable.ic_notification_guardian);
        builder.getClass();
        Notification.Builder visibility = builder.setContentTitle(announcement.title).setContentText(body).setStyle(new Notification.BigTextStyle().bigText(body)).setContentIntent(createContentIntent(announcementId, null, key)).setAutoCancel(true).setCategory("msg").setVisibility(0);
        Notification.Builder builder2 = new Notification.Builder(this.context, "bravarix_announcements").setSmallIcon(R.drawable.ic_notification_guardian);
        builder2.getClass();
        // Generic public version with title and fixed text only, so the body stays hidden on a
        // locked screen.
        Notification build = builder2.setContentTitle("MAYKOP VPN").setContentText("Новое уведомление").setCategory("msg").setVisibility(1).build();
        build.getClass();
        Notification.Builder publicVersion = visibility.setPublicVersion(build);
        // The timeout equals the time left. An expiry 90 seconds ahead gives 90000 ms, and the
        // system removes the notification at expiry.
        Notification.Builder timeoutAfter = publicVersion.setOnlyAlertOnce(true).setTimeoutAfter(timeoutMillis);
        String url = UrlUtils.normalizeHttpsUrl(announcement.actionUrl);
        String label = null;
        String rawLabel = announcement.actionLabel;
        if (rawLabel != null) {
            String trimmed = a42.U(rawLabel).toString();
            if (trimmed != null && trimmed.length() > 0) {
                label = trimmed;
            }
        }
        // The action button needs both a normalized https URL and a label that is non-empty after
        // a42.U.
        if (url != null && label != null) {
            timeoutAfter.addAction(new Notification.Action.Builder(0, label, createContentIntent(announcementId, url, key)).build());
        }
        Notification build2 = timeoutAfter.build();
        build2.getClass();
        getNotificationManager().notify(UrlUtils.stableHash(announcementId), build2);
        SharedPreferences preferences = getPreferences();
        Set stringSet = preferences.getStringSet(key, h80.e);
        if (stringSet == null) {
            stringSet = h80.e;
        }
        Set ids = stringSet;
        // The id is recorded only after notify, under the same key that clearOtherScopes compares
        // against.
        SharedPreferences.Editor putStringSet = getPreferences().edit().putStringSet(key, ComposeUtilsKt.plusElement(ids, announcementId));
        putStringSet.apply();
        return true;
    }

    /**
     * Binds the posted notifications to the active device (MainActivity.refreshAnnouncements):
     * every notification recorded under another device's scope key is cancelled and that key
     * dropped, so the shade only holds the announcements of the device the screen shows. A null
     * device id is the shared "unbound" scope, as in Delays.scopeKey.
     */
    public final void bindDevice(String deviceId) {
        clearOtherScopes(deviceId == null ? "unbound" : deviceId);
    }

    /**
     * The announcement was dismissed from its notification (MainActivity.handleAnnouncementIntent,
     * after its id went into the device's dismissed_ids): its notification is cancelled and its id
     * removed from every scope's record.
     */
    public final void dismiss(String id) {
        dismissAnnouncement(id);
    }

    /**
     * The announcement was dismissed or opened from the list on the main screen
     * (MainActivityActionHandler kinds 5 and 6, after its id went into the device's dismissed_ids):
     * the id joins the dismissed ones here too, so a notification still showing for it is cancelled
     * and its id removed from every scope's record.
     */
    public final void add(String id) {
        dismissAnnouncement(id);
    }

    /**
     * A revoked announcement (the foreground sync, SuspendTaskStep kind 14): its notification is
     * cancelled and its id removed from every scope's record, whether or not it was shown.
     */
    public final void cancel(String id) {
        dismissAnnouncement(id);
    }

    /**
     * Before the foreground sync posts anything for the scope (the account's device id): creates
     * the channel bravarix_announcements with the settings showNotification posts on (re-creating it
     * keeps what the user changed), and cancels what was recorded under any other scope, as the
     * worker does with clearOtherScopes.
     */
    public final void ensureChannel(String scope) {
        NotificationChannel notificationChannel = new NotificationChannel("bravarix_announcements", "\u0421\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f MAYKOP VPN", 3);
        notificationChannel.setDescription("\u0412\u0430\u0436\u043d\u044b\u0435 \u0441\u043e\u043e\u0431\u0449\u0435\u043d\u0438\u044f \u043e \u0440\u0430\u0431\u043e\u0442\u0435 \u0441\u0435\u0440\u0432\u0438\u0441\u0430");
        notificationChannel.setLockscreenVisibility(0);
        getNotificationManager().createNotificationChannel(notificationChannel);
        clearOtherScopes(scope == null ? "unbound" : scope);
    }

    /**
     * Posts the announcement's notification for the scope (the foreground sync, which records the id
     * in notified_ids only when this returns true): showNotification under the name that caller
     * uses.
     */
    public final boolean notify(Announcement notice, String scope) {
        return showNotification(notice, scope == null ? "unbound" : scope);
    }

    public final SharedPreferences getPreferences() {
        return this.context.getSharedPreferences("bravarix_announcement_notification_registry", 0);
    }
}
