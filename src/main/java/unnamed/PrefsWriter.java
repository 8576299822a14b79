package unnamed;

import android.content.Context;

/**
 * PreferenceStore under the name the service's active-profile writers use: the same file and
 * operations. It adds nothing, so its values go wherever a PreferenceStore is expected.
 */
public final class PrefsWriter extends PreferenceStore {
    public PrefsWriter(Context context) {
        super(context);
    }
}
