package unnamed;

import android.content.Context;

/**
 * PreferenceStore under the name the service's lease-ack and whitelist-fallback code uses: the
 * same file and operations. It adds nothing, so its values go wherever a PreferenceStore is
 * expected.
 */
public final class SecurePrefs extends PreferenceStore {
    public SecurePrefs(Context context) {
        super(context);
    }
}
