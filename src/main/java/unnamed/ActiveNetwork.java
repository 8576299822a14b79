package unnamed;

import android.net.Network;

/**
 * One physical network described as the underlay of the tunnel (also called UnderlyingNetwork,
 * UnderlaySelection): the network, its DNS server address (the first IPv4 one, else the first of
 * any family), its transport name ("wifi", "cellular" or "other") and whether the system
 * validated it.
 */
public final class ActiveNetwork {
    public final Network network;
    public final String address;
    public final String transport;
    public final boolean validated;

    public ActiveNetwork(Network network, String address, String transport, boolean validated) {
        this.network = network;
        this.address = address;
        this.transport = transport;
        this.validated = validated;
    }

    public final Network getNetwork() {
        return this.network;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ActiveNetwork)) {
            return false;
        }
        ActiveNetwork that = (ActiveNetwork) other;
        return java.util.Objects.equals(this.network, that.network) && java.util.Objects.equals(this.address, that.address)
                && java.util.Objects.equals(this.transport, that.transport) && this.validated == that.validated;
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.network, this.address, this.transport, this.validated);
    }

    @Override
    public final String toString() {
        return "ActiveNetwork(network=" + this.network + ", transport=" + this.transport + ", validated=" + this.validated + ")";
    }
}
