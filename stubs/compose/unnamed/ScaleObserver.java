package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Stand-in for the ContentObserver of Compose's animator-duration-scale setting, which
 * ObserverJobLibraryParts kind 2 registers while it collects.
 */
public class ScaleObserver extends ContentObserver {
    public ScaleObserver(Handler handler) {
        super(handler);
    }
}
