package unnamed

import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads the per-device announcement cache that AnnouncementStore kind 1 writes
 * (saveAnnouncements): the entry "announcement_active_cache.<KeyFormat.normalize(deviceId)>" of the
 * secure store, a JSON array of {id, title, body, action_label, action_url, severity, published_at,
 * expires_at}. readAll applies the same rules as AnnouncementStore.parseAnnouncements, so the
 * screen shows exactly what a sync stored for this device.
 */
class AnnouncementReader(private val store: PreferenceStore, deviceId: String) {
    private val cacheKey: String = "announcement_active_cache." + KeyFormat.normalize(deviceId)

    /**
     * The cached announcements in stored order. A missing entry or unparseable JSON gives an empty
     * list and never throws; an entry failing a rule is skipped, not the whole list.
     */
    fun readAll(): List<Announcement> {
        val raw = store.read(cacheKey) ?: return emptyList()
        val arr = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        val out = buildList {
            for (i in 0 until arr.length()) {
                val obj = arr.optJSONObject(i) ?: continue
                // The id must be "an_" followed by 1 to 80 of these characters.
                val id = obj.optString("id").takeIf { ID_PATTERN.matcher(it).matches() } ?: continue
                // Title and body are trimmed, dropped if blank, and then cut to 120 and 1500
                // characters.
                val title = obj.optString("title").trim().takeIf { it.isNotEmpty() }?.take(120) ?: continue
                val body = obj.optString("body").trim().takeIf { it.isNotEmpty() }?.take(1500) ?: continue
                // The timestamps are only checked as non-blank; they are not parsed here.
                val publishedAt = obj.optString("published_at").takeIf { it.isNotBlank() } ?: continue
                val expiresAt = obj.optString("expires_at").takeIf { it.isNotBlank() } ?: continue
                add(
                    Announcement(
                        id = id,
                        title = title,
                        body = body,
                        actionLabel = stringOrNull(obj, "action_label")?.take(40),
                        actionUrl = stringOrNull(obj, "action_url")?.take(2048),
                        severity = runCatching { AnnouncementSeverity.valueOf(obj.optString("severity")) }.getOrDefault(AnnouncementSeverity.Info),
                        publishedAt = publishedAt,
                        expiresAt = expiresAt,
                    ),
                )
            }
        }
        // If an id repeats, the first entry is kept.
        return out.distinctBy { it.id }
    }

    /** The string under key; null when the key is absent or holds JSON null (saveAnnouncements' null). */
    private fun stringOrNull(obj: JSONObject, key: String): String? =
        if (obj.isNull(key)) null else obj.optString(key)

    private companion object {
        val ID_PATTERN: Pattern = Pattern.compile("an_[A-Za-z0-9._:-]{1,80}")
    }
}
