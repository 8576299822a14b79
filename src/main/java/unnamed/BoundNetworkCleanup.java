package unnamed;

import android.net.ConnectivityManager;

import kotlin.Unit;

import online.bravarix.mycoopvpn.MainActivity;

/**
 * What DispatchTask (kind 15) hands back after it bound the process to the selected network:
 * kind 0, when invoked, undoes that binding (bindProcessToNetwork(null)) and forgets the network
 * recorded on the activity, so sockets are no longer bound to it either.
 */
public final class BoundNetworkCleanup implements Callback {
    public final int kind;
    public final MainActivity activity;
    public final ConnectivityManager connectivityManager;

    public BoundNetworkCleanup(int kind, MainActivity activity, ConnectivityManager connectivityManager) {
        this.kind = kind;
        this.activity = activity;
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.connectivityManager.bindProcessToNetwork(null);
                this.activity.activeNetwork = null;
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("BoundNetworkCleanup kind " + this.kind);
        }
    }
}
