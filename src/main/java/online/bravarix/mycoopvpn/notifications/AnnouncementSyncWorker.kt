package online.bravarix.mycoopvpn.notifications

import android.content.Context
import android.content.Intent
import java.time.Instant
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import unnamed.AccessRepository
import unnamed.Announcement
import unnamed.AnnouncementNotifier
import unnamed.AnnouncementStore
import unnamed.CoroutineWorker
import unnamed.NoticePrefs
import unnamed.NoticesResponse
import unnamed.PreferenceStore
import unnamed.UrlUtils
import unnamed.WorkerParameters

/**
 * The periodic announcement sync (MainActivity enqueues it as "bravarix_announcement_sync", every
 * 15 minutes on a connected network): the foreground sync of MainActivity without the screen.
 * For the active device (active_device_id, "unbound" without one) it fetches the announcements
 * (AccessRepository.fetchNotices, which refreshes the token once on a 401), merges them into the
 * device's cache (remote first, revoked ids dropped, UrlUtils.mergeDistinct) and saves it
 * (AnnouncementStore kind 1), cancels what was posted for other devices and for revoked ids, posts
 * the ones shown now (not dismissed, inside their time window) that were never posted
 * (notified_ids, recorded only when the post succeeded), and tells a running MainActivity through
 * the broadcast ANNOUNCEMENT_CACHE_CHANGED (limited to this package). A failed fetch asks for a
 * retry; without a session there is nothing to fetch and the run succeeds.
 */
class AnnouncementSyncWorker(appContext: Context, params: WorkerParameters) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val context = applicationContext
        val settings = PreferenceStore(context)
        val scope = settings.getString("active_device_id") ?: "unbound"
        val repository = AccessRepository(context, settings)
        if (settings.getString("access_token").isNullOrBlank()) {
            return Result.success()
        }
        val response = try {
            suspendCoroutineUninterceptedOrReturn<Any?> { continuation -> repository.fetchNotices(continuation) }
                as NoticesResponse?
        } catch (e: Exception) {
            null
        } ?: return Result.retry()
        // The device may have changed during the fetch; that device's own sync will run.
        if (scope != (settings.getString("active_device_id") ?: "unbound")) {
            return Result.success()
        }
        val revoked: List<String> = response.revokedIds
        val notifier = AnnouncementNotifier(context)
        notifier.ensureChannel(scope)
        val store = AnnouncementStore(settings, scope)
        @Suppress("UNCHECKED_CAST")
        val merged = UrlUtils.mergeDistinct(response.notices, store.parseAnnouncements(), revoked.toSet())
            as List<Announcement>
        store.saveAnnouncements(merged)
        for (id in revoked) {
            notifier.cancel(id)
        }
        val prefs = NoticePrefs(context, scope)
        @Suppress("UNCHECKED_CAST")
        val visible = UrlUtils.filterByTime(merged, prefs.getIds("dismissed_ids"), Instant.now()) as List<Announcement>
        for (announcement in visible) {
            if (isStopped) break
            if (!prefs.getIds("notified_ids").contains(announcement.id) && notifier.notify(announcement, scope)) {
                prefs.addId("notified_ids", announcement.id)
            }
        }
        context.sendBroadcast(
            Intent("online.bravarix.mycoopvpn.ANNOUNCEMENT_CACHE_CHANGED").setPackage(context.packageName)
        )
        return Result.success()
    }
}
