package unnamed;

import android.net.Network;
import android.os.SystemClock;
import java.util.Collections;
import java.util.List;

/**
 * One network of a snapshot (readNetworkSnapshot): the network, its name (Network.toString), its
 * traits, its DNS servers, whether it is a VPN, its transport and the elapsedRealtime it was seen
 * at. traits, kind and info are the same traits and addresses and dnsServers the same DNS list,
 * under the names the callers read. A lost network comes as its subclass NetworkEvent.
 */
public class NetworkEntry {
    public final Network network;
    public final String name;
    public final NetworkTraits traits;
    public final NetworkTraits kind;
    public final NetworkTraits info;
    public final List<String> addresses;
    public final List<String> dnsServers;
    public final boolean vpn;
    public final TransportInfo transport;
    public final long seenAt;

    public NetworkEntry(Network network, String name, NetworkTraits traits, List<String> dnsAddresses, boolean vpn) {
        this.network = network;
        this.name = name;
        this.traits = traits;
        this.kind = traits;
        this.info = traits;
        List<String> dns = dnsAddresses == null ? Collections.<String>emptyList() : Collections.unmodifiableList(dnsAddresses);
        this.addresses = dns;
        this.dnsServers = dns;
        this.vpn = vpn;
        this.transport = traits == null ? null : new TransportInfo(traits.kind());
        this.seenAt = SystemClock.elapsedRealtime();
    }

    /**
     * Whether the tunnel can run over this network: not a VPN, validated, not behind a captive
     * portal and with a DNS server.
     */
    public final boolean isUsable() {
        NetworkTraits traits = this.traits;
        return !this.vpn && traits != null && traits.validated && !traits.captivePortal && !this.dnsServers.isEmpty();
    }

    @Override
    public final String toString() {
        return "NetworkEntry(name=" + this.name + ", traits=" + this.traits + ", vpn=" + this.vpn + ")";
    }
}
