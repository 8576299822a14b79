package unnamed

import android.os.Bundle
import android.view.WindowInsetsAnimation
import androidx.work.impl.WorkDatabase_Impl
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holder whose behaviour depends on [kind]; each constructor sets the kind it serves and what
 * [first] and [second] hold for it.
 */
class AnnouncementStore : CancelHandle {
    /**
     * Each constructor sets kind, and each method casts first and second to what its own kind
     * stores, so calling a method meant for another kind throws ClassCastException.
     */
    val kind: Int
    var first: Any? = null
    var second: Any? = null

    constructor(prefs: PreferenceStore, scope: String) {
        kind = 1
        first = prefs
        // Each scope gets its own preferences entry under this fixed prefix.
        second = "announcement_active_cache." + KeyFormat.normalize(scope)
    }

    constructor(registry: StateRegistryCore) {
        kind = 6
        first = registry
    }

    constructor(database: WorkDatabase_Impl) {
        kind = 0
        first = database
        second = WorkInsertAdapter(database, 3)
    }

    constructor(owner: LazyOwner, target: LazyTarget) {
        kind = 3
        first = owner
        second = LazyFactory.create(target)
    }

    constructor(target: CancelTarget) {
        kind = 5
        first = target
        second = AtomicFlag(0)
    }

    constructor(lower: InsetsValue, upper: InsetsValue) {
        kind = 8
        first = lower
        second = upper
    }

    /**
     * Only kind is set; first and second stay null.
     */
    constructor(kind: Int) {
        this.kind = kind
    }

    constructor() {
        kind = 4
        first = SimpleMutex()
        second = LinkedHashMap<RequestKey, SharedResult>()
    }

    constructor(bounds: WindowInsetsAnimation.Bounds) {
        kind = 8
        first = InsetsValue.fromPlatform(bounds.lowerBound)
        second = InsetsValue.fromPlatform(bounds.upperBound)
    }

    fun applyEdits(commands: List<EditOperation>): EditValue {
        var lastCommand: EditOperation? = null
        try {
            for (i in 0 until commands.size) {
                // Kept outside the loop so the failure report can point at the command that threw.
                lastCommand = commands[i]
                lastCommand.applyTo(second as EditBuffer)
            }
        } catch (e: Exception) {
            val builder = StringBuilder()
            val buffer = second as EditBuffer
            builder.append(
                "Error while applying EditCommand batch to buffer (length=" + buffer.text.length() +
                    ", composition=" + buffer.composition() +
                    ", selection=" + TextSpan.format(SpanPacking.pack(buffer.selectionStart, buffer.selectionEnd)) + "):",
            )
            builder.append('\n')
            ListUtils.joinTo(commands, builder, LogLineFormatter(10, lastCommand, this), 60)
            throw RuntimeException(builder.toString(), e)
        }
        val buffer = second as EditBuffer
        val text = StyledText(buffer.text.toString())
        val selection = SpanPacking.pack(buffer.selectionStart, buffer.selectionEnd)
        val span = TextSpan(selection)
        // If the previous value's selection was reversed, the new selection is rebuilt from its
        // end and then its start, swapping the two.
        val keptSpan = if (!TextSpan.isReversed((first as EditValue).selection)) span else null
        val finalSelection = keptSpan?.packed ?: SpanPacking.pack(TextSpan.end(selection), TextSpan.start(selection))
        val value = EditValue(text, finalSelection, buffer.composition())
        // The returned value becomes the previous value for the next batch.
        first = value
        return value
    }

    fun consumeRestoredState(key: String): Bundle? {
        val registry = first as StateRegistryCore
        if (registry.restored) {
            // After the last key is consumed, restoredState is null, so every later call returns
            // null here.
            val restored = registry.restoredState ?: return null
            val bundle = if (restored.containsKey(key)) BundleReader.readBundle(key, restored) else null
            // The key is removed whether or not it was present, so a second call for the same key
            // returns null.
            restored.remove(key)
            if (restored.isEmpty) {
                registry.restoredState = null
            }
            return bundle
        }
        // Reached before restoration, so consuming state that early is rejected.
        Checks.illegalState("You can 'consumeRestoredStateForKey' only after the corresponding component has moved to the 'CREATED' state")
        return null
    }

    fun lazyValue(): LazyTarget = (second as LazyRef).getValue() as LazyTarget

    override fun cancel() {
        // compareAndSet(1, 1) succeeds only when the flag is already 1, and it never changes the
        // flag. So onCancel runs on every call while the flag is not 1.
        if (!(second as AtomicFlag).compareAndSet(1, 1)) {
            (first as CancelTarget).onCancel()
        }
    }

    fun getProvider(key: String): StateProvider? {
        val registry = first as StateRegistryCore
        // The scan runs under the registry lock, the same lock registerProvider uses.
        synchronized(registry.lock) {
            for ((entryKey, provider) in registry.providers) {
                if (entryKey == key) {
                    return provider
                }
            }
            return null
        }
    }

    fun parseAnnouncements(): List<Announcement> {
        // A missing entry or unparseable JSON yields an empty list and never throws.
        val raw = (first as PreferenceStore).read(second as String) ?: return emptyList()
        val arr = runCatching { JSONArray(raw) }.getOrNull() ?: return emptyList()
        val out = buildList {
            for (i in 0 until arr.length()) {
                val obj = arr.optJSONObject(i) ?: continue
                // The id must be "an_" followed by 1 to 80 of these characters. Entries failing
                // any rule below are skipped, not the whole list.
                val id = obj.optString("id").takeIf { Pattern.compile("an_[A-Za-z0-9._:-]{1,80}").matcher(it).matches() } ?: continue
                // Title and body are trimmed, dropped if blank, and then cut to 120 and 1500
                // characters.
                val title = obj.optString("title").trim().takeIf { it.isNotEmpty() }?.take(120) ?: continue
                val body = obj.optString("body").trim().takeIf { it.isNotEmpty() }?.take(1500) ?: continue
                // The timestamps are only checked as non-blank; they are not parsed.
                val publishedAt = obj.optString("published_at").takeIf { !it.isNullOrBlank() } ?: continue
                val expiresAt = obj.optString("expires_at").takeIf { !it.isNullOrBlank() } ?: continue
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
        // If an id repeats, the first entry is kept.
        return out.distinctBy { it.id }
    }

    fun registerProvider(key: String, provider: StateProvider) {
        val registry = first as StateRegistryCore
        synchronized(registry.lock) {
            // A key can hold only one provider, so duplicates are rejected.
            if (registry.providers.containsKey(key)) {
                throw IllegalArgumentException("SavedStateProvider with the given key is already registered")
            }
            registry.providers.put(key, provider)
        }
    }

    /** Concurrent calls for the same client and key share a single in-flight result. */
    suspend fun fetchShared(client: MobileApiClient, key: String, block: suspend () -> Any?): Any? {
        val inFlight = second as LinkedHashMap<RequestKey, SharedResult>
        val requestKey = RequestKey(client, key)
        var created = false
        val mutex = first as SimpleMutex
        // The mutex covers only the map lookup and insert, not block(), so other callers can reach
        // await while the first request runs.
        mutex.lock()
        val shared = try {
            var existing = inFlight[requestKey]
            if (existing == null) {
                existing = SharedResult(true)
                existing.attachParent(null)
                inFlight[requestKey] = existing
                created = true
            }
            existing
        } finally {
            mutex.unlock(null)
        }
        // Only the caller that created the entry runs block(); the others wait for its outcome.
        if (!created) {
            return shared.await()
        }
        try {
            // A result that is not a CachedResponse throws here and takes the failure path.
            val result = block() as CachedResponse
            shared.complete(result)
            return result
        } catch (e: Throwable) {
            // Waiters get the failure too, so they don't hang; the creator also gets the exception
            // rethrown.
            shared.complete(FailedResult(e, false))
            throw e
        } finally {
            // The entry is released from finally in a detached context, so it is cleared even on
            // cancellation. The next call then starts a new request.
            ContextSwitch.runIn(DetachedContext.INSTANCE, ReleaseRequest(this, requestKey, shared, null))
        }
    }

    fun runOnNextRecreation() {
        // Only allowed while state can still be saved; after onSaveInstanceState this throws.
        if ((first as StateRegistryCore).allowingSavingState) {
            val tracker = second as RecreationTracker?
            second = tracker ?: RecreationTracker(this)
            try {
                // The no-argument constructor is checked before the class name is recorded.
                AutoRecreated::class.java.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                throw IllegalArgumentException(
                    "Class " + AutoRecreated::class.java.simpleName +
                        " must have default constructor in order to be automatically recreated",
                    e,
                )
            }
            val current = second as RecreationTracker?
            if (current != null) {
                current.classNames.add(AutoRecreated::class.java.name)
            }
            return
        }
        Checks.illegalState("Can not perform this action after onSaveInstanceState")
    }

    fun saveAnnouncements(items: List<Announcement>) {
        val cacheKey = second as String
        // Duplicates by id are removed before the take.
        val toStore = ListUtils.take(100, items.distinctBy { it.id })
        val prefs = first as PreferenceStore
        // An empty list removes the entry instead of storing "[]", and reading back gives an empty
        // list either way.
        if (toStore.isEmpty()) {
            prefs.remove(cacheKey)
            return
        }
        val json = JSONArray()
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

    override fun toString(): String {
        return when (kind) {
            8 -> "Bounds{lower=" + (first as InsetsValue) + " upper=" + (second as InsetsValue) + "}"
            else -> super.toString()
        }
    }
}
