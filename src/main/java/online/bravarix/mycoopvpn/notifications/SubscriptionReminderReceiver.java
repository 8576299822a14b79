/*
 * Handles a scheduled subscription reminder broadcast: it ensures the notification channel exists,
 * reloads the cached subscription and checks whether the intent's due time still equals the parsed
 * expiry and whether the kind's status and time window hold now. When they do, notification 2101
 * is posted and opens MainActivity with open_subscription_account set. Any mismatch, or a missing
 * or unparsable expiry, cancels 2101 instead. A kind-and-expiry key kept in the
 * bravarix_subscription_reminders preferences stops the same reminder from being posted twice.
 */
package online.bravarix.mycoopvpn.notifications;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import java.time.Instant;

import online.bravarix.mycoopvpn.MainActivity;
import online.bravarix.mycoopvpn.R;

import unnamed.SetFactory;
import unnamed.NotificationCopy;
import unnamed.PermissionEvent;
import unnamed.StringConcat;
import unnamed.SubscriptionStatus;
import unnamed.SubscriptionUtils;
import unnamed.a42;
import unnamed.h42;
import unnamed.rr;

public final class SubscriptionReminderReceiver extends BroadcastReceiver {
   public static final int $stable = 0;

   @Override
   public final void onReceive(Context context, Intent intent) {
      // On API 33 and above, without notification permission (0 is PERMISSION_GRANTED), the
      // receiver does nothing at all, not even a cancel.
      if (Build.VERSION.SDK_INT >= 33 && context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") != 0) {
         return;
      } else {
         NotificationManager manager = context.getSystemService(NotificationManager.class);
         // Importance 3 is the default level, and lockscreen visibility 0 is private.
         NotificationChannel channel = new NotificationChannel("mycoopvpn_subscription", "Доступ к сервису", 3);
         channel.setDescription("Важные напоминания о пробном периоде и доступе");
         channel.setLockscreenVisibility(0);
         manager.createNotificationChannel(channel);
         // A missing kind becomes the empty string, which matches no case and so ends in a cancel.
         String kindExtra = intent.getStringExtra("kind");
         String kind;
         if (kindExtra == null) {
            kind = "";
         } else {
            kind = kindExtra;
         }

         PermissionEvent subscription = SetFactory.readCachedSubscription(context);
         // Long.MIN_VALUE marks an absent extra; an absent due time becomes null, never matches
         // and leads to a cancel.
         long dueExtra = intent.getLongExtra("due_at_epoch_ms", Long.MIN_VALUE);
         Long dueAt;
         if (dueExtra != Long.MIN_VALUE) {
            dueAt = dueExtra;
         } else {
            dueAt = null;
         }

         // now is server-corrected (local clock plus the cached offset), so the windows below
         // follow server time.
         long now = System.currentTimeMillis() + subscription.serverTimeOffsetMs;
         String planCode = subscription.planCode;
         String expiresAtIso = subscription.expiresAtIso;
         boolean defaultMatch = false;
         boolean matches;
         long expiresAtMs;
         // A null or unparsable expiry drops through to the final cancel at the end.
         if (expiresAtIso != null) {
            Long parsed = SetFactory.parseIsoToEpochMillis(expiresAtIso);
            if (parsed != null) {
               label136: {
                  expiresAtMs = parsed;
                  // Only act on the reminder that was scheduled for the current expiry date
                  if (dueAt != null && expiresAtMs == dueAt) {
                     matches = true;
                  } else {
                     matches = false;
                  }

                  if (matches) {
                     Instant instant = Instant.ofEpochMilli(now);
                     long remaining = expiresAtMs - now;
                     // Reset to false so that an unknown kind stays unmatched, as does a hash
                     // collision whose equals check fails and breaks out to the label.
                     matches = defaultMatch;
                     switch(kind.hashCode()) {
                     case -557464196:
                        if (!kind.equals("trial_last_day")) {
                           break;
                        }

                        // Last-day window: 0 ≤ remaining < 87,300,001 ms, that is up to 24 h 15
                        // min before expiry; for example, expiry 1,000,000,000 with now
                        // 950,000,000 gives 50,000,000 ms, which is inside the window.
                        if (SubscriptionUtils.getStatus(subscription, instant) == SubscriptionStatus.Trial && 0L <= remaining && remaining < 87300001L) {
                           matches = true;
                        }
                        break label136;
                     case -310319364:
                        if (!kind.equals("trial_expired")) {
                           break;
                        }

                        // Expired kinds need remaining ≤ 0; a42.w on planCode and "trial" must
                        // hold here, while paid_expired requires the negated test.
                        if (SubscriptionUtils.getStatus(subscription, instant) == SubscriptionStatus.Expired && remaining <= 0L && a42.w(planCode, "trial", true)) {
                           matches = true;
                        }
                        break label136;
                     case 599860402:
                        if (!kind.equals("paid_expired")) {
                           break;
                        }

                        if (SubscriptionUtils.getStatus(subscription, instant) == SubscriptionStatus.Expired && remaining <= 0L && !a42.w(planCode, "trial", true)) {
                           matches = true;
                        }
                        break label136;
                     case 1888304774:
                        if (!kind.equals("paid_last_day")) {
                           break;
                        }

                        if (SubscriptionUtils.getStatus(subscription, instant) == SubscriptionStatus.Paid && 0L <= remaining && remaining < 87300001L) {
                           matches = true;
                        }
                        break label136;
                     default:
                        break label136;
                     }
                  }
                  break label136;
               }

               // A reminder that no longer applies also clears any reminder already showing under
               // id 2101.
               if (!matches) {
                  context.getSystemService(NotificationManager.class).cancel(2101);
                  return;
               }

               // Key is kind plus expiry, for example "paid_expired:5000", so a renewal that moves
               // the expiry produces a new key.
               StringBuilder keyBuilder = new StringBuilder();
               keyBuilder.append(kind);
               keyBuilder.append(':');
               keyBuilder.append(expiresAtMs);
               String postedKey = keyBuilder.toString();
               SharedPreferences reminders = context.getSharedPreferences("bravarix_subscription_reminders", 0);
               // last_posted is written only after a successful notify, so this check against it
               // is what keeps one kind and expiry from being posted again.
               if (rr.f(reminders.getString("last_posted", null), postedKey)) {
                  return;
               }

               Intent openIntent = new Intent(context, MainActivity.class);
               // 603979776 is FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_SINGLE_TOP, so a running
               // MainActivity is brought forward rather than stacked.
               openIntent.setFlags(603979776);
               openIntent.putExtra("open_subscription_account", true);
               // 201326592 combines FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE; the same PendingIntent
               // serves both the tap and the action button.
               PendingIntent contentIntent = PendingIntent.getActivity(context, 2201, openIntent, 201326592);
               String formattedDate = SubscriptionUtils.formatDate(subscription);
               NotificationCopy copy;
               switch(kind.hashCode()) {
               case -557464196:
                  if (kind.equals("trial_last_day")) {
                     // instanceof rejects a null formatted date, and a42.F filters the string;
                     // otherwise a generic line without a date is used.
                     copy = new NotificationCopy("Пробный период завершится завтра", formattedDate instanceof String && !a42.F(formattedDate) ? StringConcat.concat("VPN продолжит работать до ", formattedDate, ".") : "Завтра последний бесплатный день.", "VPN продолжит работать до конца пробного периода. Тариф можно выбрать заранее.");
                     break;
                  }
                  copy = null;
                  break;
               case -310319364:
                  if (kind.equals("trial_expired")) {
                     copy = new NotificationCopy("Пробный период завершён", "Ваши настройки сохранены.", "Ваши настройки сохранены. Выберите тариф, когда будете готовы.");
                     break;
                  }

                  copy = null;
                  break;
               case 599860402:
                  if (kind.equals("paid_expired")) {
                     copy = new NotificationCopy("Доступ приостановлен", "Ваши настройки сохранены.", "Настройки сохранены — после продления VPN снова будет готов к работе.");
                     break;
                  }

                  copy = null;
                  break;
               case 1888304774:
                  if (kind.equals("paid_last_day")) {
                     copy = new NotificationCopy("Доступ активен до завтра", formattedDate instanceof String && !a42.F(formattedDate) ? StringConcat.concat("Оплачено до ", formattedDate, ".") : "Срок доступа заканчивается завтра.", "Продлите заранее, если хотите пользоваться VPN без перерыва.");
                     break;
                  }

                  copy = null;
                  break;
               default:
                  copy = null;
               }

               Notification notification;
               if (copy == null) {
                  notification = null;
               } else {
                  Notification.Builder builder = (new Notification.Builder(context, "mycoopvpn_subscription")).setSmallIcon(R.drawable.ic_notification_shield).setContentTitle(copy.title).setContentText(copy.text).setStyle((new Notification.BigTextStyle()).bigText(copy.expandedText));
                  String actionLabel;
                  // h42.t on kind and "trial_" picks the button label, "Тарифы" or "Продлить".
                  if (h42.t(kind, "trial_", false)) {
                     actionLabel = "Тарифы";
                  } else {
                     actionLabel = "Продлить";
                  }

                  // setOnlyAlertOnce keeps a re-post of id 2101 from alerting again, and
                  // setAutoCancel removes it on tap.
                  notification = builder.setContentIntent(contentIntent).setAutoCancel(true).setShowWhen(true).setCategory("reminder").setVisibility(0).setOnlyAlertOnce(true).addAction((new Notification.Action.Builder(0, actionLabel, contentIntent)).build()).build();
               }

               if (notification == null) {
                  return;
               }

               // The key is saved only after notify; apply writes it asynchronously.
               context.getSystemService(NotificationManager.class).notify(2101, notification);
               SharedPreferences.Editor editor = context.getSharedPreferences("bravarix_subscription_reminders", 0).edit();
               editor.putString("last_posted", postedKey);
               editor.apply();
               return;
            }
         }

         // Reached when the expiry is missing or cannot be parsed.
         context.getSystemService(NotificationManager.class).cancel(2101);
      }
   }
}
