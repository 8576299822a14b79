package unnamed;

import android.os.Bundle;

/** SavedState's bundle reading: readBundle(key, bundle), the nested bundle under key. */
public final class BundleReader {
    private BundleReader() {
    }

    public static Bundle readBundle(String key, Bundle bundle) {
        return null;
    }
}
