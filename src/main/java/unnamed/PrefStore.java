package unnamed;

import android.content.Context;

/**
 * PreferenceStore under the name the service's subscription, candidate and cached-profile code
 * uses: the same file and operations. It adds nothing, so its values go wherever a
 * PreferenceStore is expected.
 */
public final class PrefStore extends PreferenceStore {
    public PrefStore(Context context) {
        super(context);
    }
}
