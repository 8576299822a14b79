package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The per-device announcement id sets (dismissed_ids, seen_ids, notified_ids), kept in the
 * private SharedPreferences file bravarix_announcement_ids as string sets under the key
 * "<set name>.<device id>", so each device (account) has its own sets. A null or blank device id
 * is the shared "unbound" scope, as in MainActivity.getActiveDeviceId.
 *
 * The callers name the same two operations differently: getIds = getSet = getStringSet read a
 * set, addId = addToSet = putString add one id to a set. PrefsStore is this class under the name
 * the Java callers use; it extends it, so a PrefsStore goes where a NoticePrefs is expected.
 */
public class NoticePrefs {
    private final SharedPreferences preferences;
    private final String deviceId;

    public NoticePrefs(Context context, String deviceId) {
        context.getClass();
        Context appContext = context.getApplicationContext();
        this.preferences = (appContext != null ? appContext : context).getSharedPreferences("bravarix_announcement_ids", 0);
        this.deviceId = deviceId == null || deviceId.trim().isEmpty() ? "unbound" : deviceId.trim();
    }

    /**
     * The ids in the named set; empty when nothing was stored. The returned set is a copy that
     * can't be modified.
     */
    public final Set<String> getIds(String name) {
        Set<String> stored = this.preferences.getStringSet(keyOf(name), null);
        if (stored == null || stored.isEmpty()) {
            return Collections.emptySet();
        }
        return Collections.unmodifiableSet(new LinkedHashSet<>(stored));
    }

    public final Set<String> getSet(String name) {
        return getIds(name);
    }

    public final Set<String> getStringSet(String name) {
        return getIds(name);
    }

    /**
     * Adds the id to the named set; a null or blank id, or one already there, changes nothing.
     */
    public final void addId(String name, String id) {
        String key = keyOf(name);
        if (id == null || id.trim().isEmpty()) {
            return;
        }
        synchronized (NoticePrefs.class) {
            Set<String> stored = this.preferences.getStringSet(key, null);
            if (stored != null && stored.contains(id)) {
                return;
            }
            // A new set is written: the one getStringSet returns must not be modified.
            LinkedHashSet<String> updated = stored == null ? new LinkedHashSet<>() : new LinkedHashSet<>(stored);
            updated.add(id);
            this.preferences.edit().putStringSet(key, updated).apply();
        }
    }

    public final void addToSet(String name, String id) {
        addId(name, id);
    }

    public final void putString(String name, String id) {
        addId(name, id);
    }

    private String keyOf(String name) {
        name.getClass();
        if (name.trim().isEmpty()) {
            throw new IllegalArgumentException("Set name must not be blank");
        }
        return name + "." + this.deviceId;
    }
}
