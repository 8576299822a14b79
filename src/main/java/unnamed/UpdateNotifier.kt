/*
 * Runs one update check. It fetches a verified manifest on the r00.g context and compares its
 * version code with a built-in constant. It then moves the update manager into an error,
 * up-to-date, downloaded or ready state. A staged package is marked as downloaded, and it is
 * installed when persistent is set. Otherwise a ready state is published, a notification may be
 * posted once per version, and a persistent run starts the download. The manager's pending field
 * holds the found update, or null when none applies.
 */
package unnamed

import android.app.Notification
import android.app.NotificationChannel
import android.content.SharedPreferences
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import online.bravarix.mycoopvpn.MainActivity
import online.bravarix.mycoopvpn.R

class UpdateNotifier(
    private val updateChecker: UpdateManager,
    private val silent: Boolean,
    private val persistent: Boolean,
) {
    suspend fun invoke(scope: CoroutineScope) {
        val holder = updateChecker.settings as NotificationBuilderHolder
        // runCatching turns a thrown fetch into a failure, so the branch below handles both an
        // exception and a null manifest.
        val fetched = runCatching {
            withContext(r00.g) {
                updateChecker.fetchVerifiedManifest().invoke(this)
            } as UpdateInfo?
        }
        val info = fetched.getOrNull()
        if (info == null) {
            updateChecker.pending = null
            // Only a silent run publishes the error state. It is built from the caught exception,
            // which is null when the fetch returned null without throwing.
            if (silent) {
                updateChecker.setState(ErrorState(updateChecker.errorMessage(fetched.exceptionOrNull())))
            }
            return
        }
        // A version at or below this constant counts as current. The pending update is cleared and
        // any earlier notification posted under id 2301 is withdrawn.
        if (info.versionCode <= 2026072583L) {
            updateChecker.pending = null
            holder.notificationManager().cancel(2301)
            updateChecker.setState(UpToDateState.INSTANCE)
            return
        }
        updateChecker.pending = info
        // A true result from SuspendBackgroundTask leads to using the staged APK as the downloaded
        // package. The result must be a Boolean or the cast throws.
        val shouldInstall = withContext(r00.g) {
            (SuspendBackgroundTask(updateChecker, info, null, 1) as suspend CoroutineScope.() -> Any?).invoke(this)
        } as Boolean
        val persistentFlag = persistent
        if (shouldInstall) {
            updateChecker.downloadedPackage = DownloadedPackage(info, updateChecker.getStagedApk())
            updateChecker.setState(DownloadedState.INSTANCE)
            if (persistentFlag) {
                updateChecker.install()
            }
            return
        }
        val size = info.versionCode
        val isMandatory = info.important
        // The version code is clamped before narrowing, so a code above 2147483647 becomes
        // 2147483647 rather than wrapping to a negative Int.
        updateChecker.setState(ReadyState(size.coerceAtMost(2147483647L).toInt(), isMandatory))
        if (!silent) {
            val context = holder.activity as MainActivity
            val sizeInt = info.versionCode.coerceAtMost(2147483647L).toInt()
            val prefs = holder.preferences as SharedPreferences
            // Before API 33 no runtime permission is checked; from 33 on, POST_NOTIFICATIONS must
            // be granted. The stored last_notified_version blocks a second notification for the
            // same clamped version.
            if ((Build.VERSION.SDK_INT < 33 ||
                        context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == 0) &&
                prefs.getInt("last_notified_version", -1) != sizeInt
            ) {
                val manager = holder.notificationManager()
                // The channel is re-registered on each post. Re-creating an existing channel id
                // keeps the user's settings, and importance 3 is the platform's default level.
                val channel = NotificationChannel(
                    "bravarix_app_updates_v1",
                    "Обновления",
                    3,
                )
                channel.setDescription("Новые версии ACME TUNNEL")
                manager.createNotificationChannel(channel)
                val text = if (isMandatory) {
                    "Установите важное обновление для стабильной и безопасной работы."
                } else {
                    "Новая версия ACME TUNNEL готова. Обновление займёт всего пару минут."
                }
                val manager1 = holder.notificationManager()
                val builder = Notification.Builder(context, "bravarix_app_updates_v1")
                    .setSmallIcon(R.drawable.ic_notification_shield)
                    .setCategory("status")
                manager1.notify(
                    2301,
                    builder
                        .setContentTitle(
                            if (isMandatory) "Важное обновление" else "Доступно обновление"
                        )
                        .setContentText(text)
                        .setStyle(Notification.BigTextStyle().bigText(text))
                        .setContentIntent(holder.openAppIntent())
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true)
                        .setShowWhen(false)
                        .addAction(
                            Notification.Action.Builder(
                                0,
                                "Обновить",
                                holder.openAppIntent(),
                            ).build()
                        )
                        .build()
                )
                // The version is written only after notify, so a run that skipped posting never
                // marks it as notified.
                prefs.edit().putInt("last_notified_version", sizeInt).apply()
            }
        }
        // Only a persistent run goes on to download the update.
        if (!persistentFlag) {
            return
        }
        updateChecker.download(info)
    }
}
