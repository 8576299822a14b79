/*
 * Reschedules subscription reminders after boot, an app update or a clock or time-zone change, and
 * ignores every other action. On a manual time set it re-derives the cached server offset from a
 * stored wall-clock and elapsed-realtime anchor, persists it and schedules the adjusted
 * subscription. For the other actions it schedules the cached subscription unchanged.
 */
package online.bravarix.mycoopvpn.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

import java.util.Set;

import unnamed.ComposeUtilsKt;
import unnamed.SetFactory;
import unnamed.PermissionEvent;
import unnamed.PreferenceStore;
import unnamed.ReminderScheduler;
import unnamed.qr;
import unnamed.rr;

public final class SubscriptionReminderRescheduleReceiver extends BroadcastReceiver {
   @Override
   public final void onReceive(Context context, Intent intent) {
      Set actions = ComposeUtilsKt.setOf(new String[]{"android.intent.action.BOOT_COMPLETED", "android.intent.action.MY_PACKAGE_REPLACED", "android.intent.action.TIME_SET", "android.intent.action.TIMEZONE_CHANGED"});
      if (!qr.n0(actions, intent.getAction())) {
         return;
      } else {
         PermissionEvent cached = SetFactory.readCachedSubscription(context);
         String action = intent.getAction();
         PermissionEvent updated;
         if (rr.f(action, "android.intent.action.TIME_SET")) {
            label32: {
               SharedPreferences anchor = context.getSharedPreferences("bravarix_subscription_clock_anchor", 0);
               // Without both anchor values no offset can be derived, so the cached subscription
               // is used as is.
               if (anchor.contains("wall_clock_ms") && anchor.contains("elapsed_realtime_ms")) {
                  long offset = cached.serverTimeOffsetMs;
                  long wallClockMs = anchor.getLong("wall_clock_ms", 0L);
                  long elapsedAnchorMs = anchor.getLong("elapsed_realtime_ms", 0L);
                  long currentTimeMillis = System.currentTimeMillis();
                  long elapsedRealtime = SystemClock.elapsedRealtime();
                  // Re-derive the server offset from the monotonic clock after a manual clock change;
                  // an elapsed time below the anchor means a reboot, so the old offset is kept
                  if (elapsedRealtime >= elapsedAnchorMs) {
                     // Example: with anchor wall 1,000, elapsed anchor 500 and offset 0, the user
                     // jumps the clock so now is 10,000 while elapsed is 700; offset = 200 + 1,000
                     // − 10,000 = −8,800, and now + offset = 1,200.
                     offset = elapsedRealtime - elapsedAnchorMs + (wallClockMs + offset) - currentTimeMillis;
                  }

                  // Persisted as a string and also copied into the event, so scheduling uses the
                  // new offset right away.
                  new PreferenceStore(context).putString("cached_server_time_offset_ms", String.valueOf(offset));
                  updated = PermissionEvent.copy(cached, false, offset, 511);
                  break label32;
               }

               updated = cached;
            }
         } else {
            updated = cached;
         }

         (new ReminderScheduler(context)).schedule(updated);
      }
   }
}
