package unnamed;

import android.net.ConnectivityManager;
import java.util.Map;

/** WorkManager's SharedNetworkCallback: the one default-network callback, its lock and its request callbacks (declared only). */
public class SharedNetworkCallback extends ConnectivityManager.NetworkCallback {
    public static SharedNetworkCallback INSTANCE;
    public static Object lock;
    public static Map<Object, Object> callbacks;
}
