package unnamed;

import android.net.Network;

/**
 * A network the service's network callback lost (UnderlayNetworkCallback.onLost), as it goes in a
 * batch of entries: no traits and no DNS servers, so never usable. SnapshotBuilder drops the
 * network on it, and LambdaDispatcher kind 21 reconnects when it is the bound underlay.
 */
public final class NetworkEvent extends NetworkEntry {
    public NetworkEvent(Network network) {
        super(network, network.toString(), null, null, false);
    }
}
