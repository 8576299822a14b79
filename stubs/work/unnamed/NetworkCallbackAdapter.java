package unnamed;

import android.net.ConnectivityManager;

/** WorkManager's IndividualNetworkCallback: a NetworkCallback that reports to one constraint callback (declared only). */
public class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {
    public NetworkCallbackAdapter(Object onConstraint) {
    }
}
