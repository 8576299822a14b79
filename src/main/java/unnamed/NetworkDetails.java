package unnamed;

/**
 * A network with the address of its DNS server, as DispatchTask reads a NetworkSelection: network
 * is an android.net.Network, label the DNS server's host address.
 */
public final class NetworkDetails {
    public final Object network;
    public final Object label;

    public NetworkDetails(Object network, Object label) {
        this.network = network;
        this.label = label;
    }

    @Override
    public final String toString() {
        return "NetworkDetails(network=" + this.network + ", label=" + this.label + ")";
    }
}
