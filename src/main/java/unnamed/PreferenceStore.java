package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.text.StringsKt;

/**
 * The app's secure key-value store: string values in the private SharedPreferences file
 * mycoopvpn_secure_store (the same file MyCoopVpnService.clearSecureStore empties key by key).
 * Keys are stored as given and must be non-blank and free of ':'; a bad key throws
 * IllegalArgumentException, as clearSecureStore does. Values are kept as plain strings in the
 * app-private file: what, if anything, the original encrypted them with is not known.
 *
 * The pieces of the app call the same operations under different names, all kept here:
 * getString = get = b = read, putString = put = c = write (a null value removes the key), remove.
 * PrefStore, PrefsWriter and SecurePrefs are this store under other names; they extend it, so any
 * of them goes where a PreferenceStore is expected. Every instance for any context reads and
 * writes the same file, and a write is visible to every instance at once (apply).
 */
public class PreferenceStore {
    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        context.getClass();
        Context appContext = context.getApplicationContext();
        // A bare context without an application (some test contexts) uses itself.
        this.preferences = (appContext != null ? appContext : context).getSharedPreferences("mycoopvpn_secure_store", 0);
    }

    /**
     * The stored string, or null when the key is absent or holds no string.
     */
    public final String getString(String key) {
        checkKey(key);
        Object value = this.preferences.getAll().get(key);
        return value instanceof String ? (String) value : null;
    }

    public final String get(String key) {
        return getString(key);
    }

    public final String b(String key) {
        return getString(key);
    }

    public final String read(String key) {
        return getString(key);
    }

    /**
     * Stores the value under the key; a null value removes the key.
     */
    public final void putString(String key, String value) {
        checkKey(key);
        if (value == null) {
            this.preferences.edit().remove(key).apply();
            return;
        }
        this.preferences.edit().putString(key, value).apply();
    }

    public final void put(String key, String value) {
        putString(key, value);
    }

    public final void c(String key, String value) {
        putString(key, value);
    }

    public final void write(String key, String value) {
        putString(key, value);
    }

    public final void remove(String key) {
        checkKey(key);
        this.preferences.edit().remove(key).apply();
    }

    private static void checkKey(String key) {
        key.getClass();
        if (StringsKt.isBlank(key)) {
            throw new IllegalArgumentException("Store key must not be blank");
        }
        if (key.indexOf(':') >= 0) {
            throw new IllegalArgumentException("Store key must not contain ':'");
        }
    }
}
