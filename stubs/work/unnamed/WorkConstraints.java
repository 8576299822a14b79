package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import java.util.Set;

/**
 * Stand-in for WorkManager's Constraints, with the constructor the compiled code calls. The
 * network type is the NetworkType ordinal + 1: 1 NOT_REQUIRED, 2 CONNECTED, 3 UNMETERED,
 * 4 NOT_ROAMING, 5 METERED, 6 TEMPORARILY_UNMETERED. The stand-in checks only the network
 * (ConnectivityManager's active network); charging, idle, battery, storage and content-URI
 * triggers are kept but not checked. a is getRequiredNetworkRequest.
 */
public final class WorkConstraints {
    public final RequiredNetwork requiredNetwork;
    public final int requiredNetworkType;
    public final boolean requiresCharging;
    public final boolean requiresDeviceIdle;
    public final boolean requiresBatteryNotLow;
    public final boolean requiresStorageNotLow;
    public final long contentTriggerUpdateDelayMillis;
    public final long contentTriggerMaxDelayMillis;
    public final Set contentUriTriggers;

    public WorkConstraints(RequiredNetwork requiredNetwork, int requiredNetworkType, boolean requiresCharging,
            boolean requiresDeviceIdle, boolean requiresBatteryNotLow, boolean requiresStorageNotLow,
            long contentTriggerUpdateDelayMillis, long contentTriggerMaxDelayMillis, Set contentUriTriggers) {
        this.requiredNetwork = requiredNetwork;
        this.requiredNetworkType = requiredNetworkType;
        this.requiresCharging = requiresCharging;
        this.requiresDeviceIdle = requiresDeviceIdle;
        this.requiresBatteryNotLow = requiresBatteryNotLow;
        this.requiresStorageNotLow = requiresStorageNotLow;
        this.contentTriggerUpdateDelayMillis = contentTriggerUpdateDelayMillis;
        this.contentTriggerMaxDelayMillis = contentTriggerMaxDelayMillis;
        this.contentUriTriggers = contentUriTriggers;
    }

    public final android.net.NetworkRequest a() {
        return requiredNetwork == null ? null : requiredNetwork.request;
    }

    /** True when no network is required, or the active network satisfies the required one. */
    final boolean isNetworkMet(Context context) {
        android.net.NetworkRequest request = requiredNetwork == null ? null : requiredNetwork.request;
        if (request == null && requiredNetworkType <= 1) {
            return true;
        }
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        if (connectivity == null) {
            return false;
        }
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities caps = network == null ? null : connectivity.getNetworkCapabilities(network);
        if (caps == null) {
            // No capabilities to read: fall back on the active network's connected state.
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isConnected() && requiredNetworkType <= 2;
        }
        if (request != null) {
            return request.canBeSatisfiedBy(caps);
        }
        boolean connected = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        boolean unmetered = caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
        switch (requiredNetworkType) {
            case 3:
                return connected && unmetered;
            case 4:
                return connected && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING);
            case 5:
                return connected && !unmetered;
            case 6:
                return connected && (unmetered
                        || caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED));
            default:
                return connected;
        }
    }
}
