package unnamed;

import android.net.NetworkRequest;

/** WorkManager's Constraints as a network constraint reads it: networkRequest() is requiredNetworkRequest (declared only). */
public class NetworkConstraint {
    public NetworkRequest networkRequest() {
        return null;
    }
}
