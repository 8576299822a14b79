/*
 * Holds only the connectivity manager field.
 */
package unnamed;

import android.net.ConnectivityManager;

/** WorkManager's NetworkRequestConstraintController: its ConnectivityManager. */
public class NetworkStateSource {
    public ConnectivityManager connectivityManager;
}
