package unnamed;

import android.net.Network;
import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/** The key the service tracks a network by (MyCoopVpnService.networkKey), as a function object. */
public final class NetworkKeyer {
    public final MyCoopVpnService service;

    public NetworkKeyer(MyCoopVpnService service) {
        this.service = service;
    }

    public final String keyOf(Object network) {
        return MyCoopVpnService.networkKey((Network) network);
    }
}
