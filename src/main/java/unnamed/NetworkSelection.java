package unnamed;

/**
 * The network MainActivity.currentNetworkSelection picked for traffic that must bypass the VPN:
 * details holds the network and its DNS server (label).
 */
public class NetworkSelection {
    public final NetworkDetails details;

    public NetworkSelection(NetworkDetails details) {
        details.getClass();
        this.details = details;
    }
}
