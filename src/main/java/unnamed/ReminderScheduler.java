package unnamed;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import java.time.Instant;

import online.bravarix.mycoopvpn.notifications.SubscriptionReminderReceiver;

/**
 * Schedules the subscription reminders: alarms that send
 * notifications.SubscriptionReminderReceiver an explicit broadcast with the extras "kind"
 * (trial_last_day, paid_last_day, trial_expired, paid_expired) and "due_at_epoch_ms" (the expiry,
 * renews_at, in epoch ms). The receiver decides at delivery, from the cached subscription, whether
 * the reminder still holds, and posts notification 2101 or cancels it.
 *
 * Two alarms at most, one per request code, each replaced on every schedule:
 * - last day (2102): at expiry - 24 h on the server's clock (device clock + offset), or at once
 *   when that is past but the expiry is not; the receiver accepts 0 <= expiry - now < 24 h 15 min,
 *   so an inexact alarm delivered late still holds. Its kind is trial_last_day for a Trial,
 *   paid_last_day for a Paid subscription (SubscriptionUtils.getStatus); no alarm otherwise.
 * - expired (2103): at the expiry on the server's clock, or at once when it is past; its kind is
 *   trial_expired when the plan code is "trial" (ignoring case), else paid_expired: the test that
 *   the receiver applies, to the plan code of the cached subscription it reads
 *   (cached_subscription_plan_code). No alarm for a Vip subscription.
 * A state without a parsable expiry, or a Vip one, gets no alarm; a state that calls for no
 * reminder now also clears a reminder that is shown (notification 2101). Without the notification
 * permission (API 33 and above) nothing is scheduled: MainActivity schedules again once it is
 * granted.
 *
 * Every schedule also writes the clock anchor that SubscriptionReminderRescheduleReceiver reads on
 * TIME_SET (prefs file bravarix_subscription_clock_anchor: wall_clock_ms, elapsed_realtime_ms):
 * the device clock and the monotonic clock at a moment when the cached server time offset holds.
 * The receiver re-derives the offset from them after a manual clock change, then schedules again,
 * which writes a new anchor; after a reboot (BOOT_COMPLETED) the schedule re-anchors the reset
 * monotonic clock.
 */
public final class ReminderScheduler {
    public static final int $stable = 8;
    /** The receiver's last-day window, without its 15-minute margin. */
    public static final long LAST_DAY_MS = 86400000L;
    public static final int LAST_DAY_REQUEST_CODE = 2102;
    public static final int EXPIRED_REQUEST_CODE = 2103;
    public final Context context;

    public ReminderScheduler(Context context) {
        context.getClass();
        Context appContext = context.getApplicationContext();
        this.context = appContext != null ? appContext : context;
    }

    /** The reminders of the screen's subscription state (syncSubscriptionNotifications). */
    public final void scheduleReminders(PermissionEvent subscription) {
        schedule(subscription);
    }

    /** The reminders of the given subscription state, replacing any scheduled before. */
    public final void schedule(PermissionEvent subscription) {
        subscription.getClass();
        writeClockAnchor();
        // Without notification permission the receiver would post nothing, so no alarm is kept.
        if (Build.VERSION.SDK_INT >= 33 && this.context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
            cancel();
            return;
        }
        long offset = subscription.serverTimeOffsetMs;
        long deviceNow = System.currentTimeMillis();
        long now = deviceNow + offset;
        String expiresAtIso = subscription.expiresAtIso;
        Long parsed = expiresAtIso != null ? SetFactory.parseIsoToEpochMillis(expiresAtIso) : null;
        SubscriptionStatus status = SubscriptionUtils.getStatus(subscription, Instant.ofEpochMilli(now));
        // Vip never expires; a missing or bad expiry gives the receiver nothing to match.
        if (parsed == null || status == SubscriptionStatus.Vip) {
            cancel();
            clearShownReminder();
            return;
        }
        long expiresAtMs = parsed;
        long remaining = expiresAtMs - now;
        boolean dueNow = false;
        // Last day: only while the expiry is ahead, for a Trial or a Paid subscription.
        String lastDayKind;
        if (status == SubscriptionStatus.Trial) {
            lastDayKind = "trial_last_day";
        } else if (status == SubscriptionStatus.Paid) {
            lastDayKind = "paid_last_day";
        } else {
            lastDayKind = null;
        }
        if (lastDayKind != null && remaining >= 0L) {
            long triggerAt = expiresAtMs - LAST_DAY_MS - offset;
            if (remaining < LAST_DAY_MS || triggerAt <= deviceNow) {
                triggerAt = deviceNow;
                dueNow = true;
            }
            setAlarm(LAST_DAY_REQUEST_CODE, lastDayKind, expiresAtMs, triggerAt);
        } else {
            cancelAlarm(LAST_DAY_REQUEST_CODE);
        }
        // Expired: at the expiry, whatever the tier is now (it expires then unless renewed, and a
        // renewal brings a new expiry and a new schedule).
        // The receiver tests the plan code of the cached subscription it reads back
        // (SetFactory.readCachedSubscription), so the kind follows that reading: a kind the
        // receiver can never match would only cancel the reminder when it fires.
        String expiredKind = a42.w(SetFactory.readCachedSubscription(this.context).planCode, "trial", true) ? "trial_expired" : "paid_expired";
        long expiredAt = expiresAtMs - offset;
        if (remaining <= 0L || expiredAt <= deviceNow) {
            expiredAt = deviceNow;
            dueNow = true;
        }
        setAlarm(EXPIRED_REQUEST_CODE, expiredKind, expiresAtMs, expiredAt);
        // A reminder shown for an earlier expiry or tier no longer holds while none is due.
        if (!dueNow) {
            clearShownReminder();
        }
    }

    /** Cancels both reminder alarms. */
    public final void cancel() {
        cancelAlarm(LAST_DAY_REQUEST_CODE);
        cancelAlarm(EXPIRED_REQUEST_CODE);
    }

    /**
     * Records the device clock and the monotonic clock together, for the TIME_SET re-derivation
     * of the server time offset.
     */
    public final void writeClockAnchor() {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("bravarix_subscription_clock_anchor", 0).edit();
        editor.putLong("wall_clock_ms", System.currentTimeMillis());
        editor.putLong("elapsed_realtime_ms", SystemClock.elapsedRealtime());
        editor.apply();
    }

    private void clearShownReminder() {
        NotificationManager manager = this.context.getSystemService(NotificationManager.class);
        if (manager != null) {
            manager.cancel(2101);
        }
    }

    private Intent reminderIntent() {
        // Explicit: the receiver is not exported.
        return new Intent(this.context, SubscriptionReminderReceiver.class);
    }

    private void setAlarm(int requestCode, String kind, long dueAtEpochMs, long triggerAtMillis) {
        AlarmManager alarms = this.context.getSystemService(AlarmManager.class);
        if (alarms == null) {
            return;
        }
        Intent intent = reminderIntent();
        intent.putExtra("kind", kind);
        intent.putExtra("due_at_epoch_ms", dueAtEpochMs);
        // FLAG_UPDATE_CURRENT replaces the extras of the alarm already set under this code.
        PendingIntent pending = PendingIntent.getBroadcast(this.context, requestCode, intent, 201326592);
        try {
            // Inexact suffices: the receiver's window has a 15-minute margin, and an expired
            // reminder a little late is still right.
            alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, pending);
        } catch (Throwable e) {
            try {
                alarms.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pending);
            } catch (Throwable ignored) {
            }
        }
    }

    private void cancelAlarm(int requestCode) {
        AlarmManager alarms = this.context.getSystemService(AlarmManager.class);
        // FLAG_NO_CREATE | FLAG_IMMUTABLE: null when no such alarm was set.
        PendingIntent pending = PendingIntent.getBroadcast(this.context, requestCode, reminderIntent(), 603979776);
        if (pending == null) {
            return;
        }
        if (alarms != null) {
            alarms.cancel(pending);
        }
        pending.cancel();
    }
}
