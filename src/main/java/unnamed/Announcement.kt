package unnamed

/**
 * One announcement from the backend (GET /mobile/announcements), also what the per-device cache
 * (AnnouncementStore kind 1) keeps. Fields are JVM fields because the Java screens read them
 * directly. url is the action link (the same as actionUrl), timestamp the instant until which it is
 * shown (expiresAt), key what merging deduplicates by (the id).
 */
data class Announcement(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val body: String,
    @JvmField val actionLabel: String? = null,
    @JvmField val actionUrl: String? = null,
    @JvmField val severity: AnnouncementSeverity = AnnouncementSeverity.Info,
    @JvmField val publishedAt: String,
    @JvmField val expiresAt: String,
) {
    @JvmField
    val url: String? = actionUrl

    @JvmField
    val timestamp: String = expiresAt

    @JvmField
    val key: String = id
}
