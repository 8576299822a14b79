package unnamed;

import android.net.NetworkRequest;

/**
 * Stand-in for WorkManager's NetworkRequestCompat (the network request a Constraints object may
 * carry). A null request means that the constraint's network type decides alone.
 */
public final class RequiredNetwork {
    public final NetworkRequest request;

    public RequiredNetwork(NetworkRequest request) {
        this.request = request;
    }
}
