/*
 * Serves one of two roles, chosen by constructor. Kind 1 stores announcements as a JSON array
 * under a per-scope key in a PreferenceStore and reads them back. Kind 4 lets concurrent suspended
 * requests share one result through a map guarded by a mutex. Each method casts first and second
 * to the types its kind sets, so it must only be called on an instance of that kind.
 */
package unnamed

import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holder whose behaviour depends on [kind]; each constructor sets the kind it serves and what
 * [first] and [second] hold for it. Kind 1 is the per-device announcement cache in the secure store,
 * kind 4 the coalescing of concurrent requests of the API client. The other roles R8 merged into
 * this class (WorkManager, SavedState, Compose) are in AnnouncementStoreLibraryParts.
 */
class AnnouncementStore {
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor(prefs: PreferenceStore, scope: String) {
        kind = 1
        first = prefs
        // Scopes that normalize to different strings get separate entries, so their caches don't
        // overwrite each other.
        second = "announcement_active_cache." + KeyFormat.normalize(scope)
    }

    constructor() {
        kind = 4
        first = SimpleMutex()
        second = LinkedHashMap<RequestKey, SharedResult>()
    }

    fun parseAnnouncements(): List<Announcement> {
        // A missing entry and JSON that will not parse both yield an empty list rather than an
        // error.
        val raw = (first as PreferenceStore).read(second as String) ?: return emptyList()
        val arr = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        val out = buildList {
            for (i in 0 until arr.length()) {
                val obj = arr.optJSONObject(i) ?: continue
                // A bad entry is skipped, not the whole list. The id must be "an_" followed by 1
                // to 80 letters, digits or the characters ". _ : -". For example, "an_a1" passes
                // but "an_" fails.
                val id = obj.optString("id").takeIf { Pattern.compile("an_[A-Za-z0-9._:-]{1,80}").matcher(it).matches() } ?: continue
                // Title and body are trimmed and must not be blank, then cut to 120 and 1500
                // characters.
                val title = obj.optString("title").trim().takeIf { it.isNotEmpty() }?.take(120) ?: continue
                val body = obj.optString("body").trim().takeIf { it.isNotEmpty() }?.take(1500) ?: continue
                // Both dates are only checked for being non-blank; they are never parsed.
                val publishedAt = obj.optString("published_at").takeIf { !it.isNullOrBlank() } ?: continue
                val expiresAt = obj.optString("expires_at").takeIf { !it.isNullOrBlank() } ?: continue
                // A severity name that is not a valid enum name falls back to Info.
                add(
                    Announcement(
                        id = id,
                        title = title,
                        body = body,
                        actionLabel = obj.stringOrNull("action_label")?.take(40),
                        actionUrl = obj.stringOrNull("action_url")?.take(2048),
                        severity = runCatching { AnnouncementSeverity.valueOf(obj.optString("severity")) }.getOrDefault(AnnouncementSeverity.Info),
                        publishedAt = publishedAt,
                        expiresAt = expiresAt,
                    ),
                )
            }
        }
        // When ids repeat, the first entry wins.
        return out.distinctBy { it.id }
    }

    /** Concurrent calls for the same client and key share a single in-flight result. */
    suspend fun fetchShared(client: MobileApiClient, key: String, block: suspend () -> Any?): Any? {
        val inFlight = second as LinkedHashMap<RequestKey, SharedResult>
        val requestKey = RequestKey(client, key)
        var created = false
        val mutex = first as SimpleMutex
        // The lock covers only the lookup and the insert, so block runs without holding it.
        mutex.lock()
        val shared = try {
            var existing = inFlight[requestKey]
            if (existing == null) {
                // The caller that creates the entry runs block; later callers with an equal key
                // wait on this entry instead.
                existing = SharedResult(true)
                existing.attachParent(null)
                inFlight[requestKey] = existing
                created = true
            }
            existing
        } finally {
            mutex.unlock(null)
        }
        if (!created) {
            return shared.await()
        }
        try {
            val result = block() as CachedResponse
            shared.complete(result)
            return result
        } catch (e: Throwable) {
            // The failure completes the shared result before being rethrown, so waiting callers
            // are not left suspended.
            shared.complete(FailedResult(e, false))
            throw e
        } finally {
            // Runs on both success and failure, handing the key and shared result to
            // ReleaseRequest.
            ContextSwitch.runIn(DetachedContext.INSTANCE, ReleaseRequest(this, requestKey, shared, null))
        }
    }

    fun saveAnnouncements(items: List<Announcement>) {
        val cacheKey = second as String
        // Duplicates are removed first, so the 100 passed to ListUtils.take counts distinct ids.
        val toStore = ListUtils.take(100, items.distinctBy { it.id })
        val prefs = first as PreferenceStore
        // Removing the key makes later reads return an empty list, the same as having no cache.
        if (toStore.isEmpty()) {
            prefs.remove(cacheKey)
            return
        }
        val json = JSONArray()
        // Severity is written as its enum name so that valueOf reads it back; a missing action
        // label or URL is stored as JSON null.
        toStore.forEach { item ->
            json.put(
                JSONObject()
                    .put("id", item.id)
                    .put("title", item.title)
                    .put("body", item.body)
                    .put("action_label", item.actionLabel ?: JSONObject.NULL)
                    .put("action_url", item.actionUrl ?: JSONObject.NULL)
                    .put("severity", item.severity.name)
                    .put("published_at", item.publishedAt)
                    .put("expires_at", item.expiresAt),
            )
        }
        prefs.write(cacheKey, json.toString())
    }
}
