package unnamed;

/**
 * A non-VPN internet network as MainActivity.findActiveNetworkInfo ranks it: route is the network
 * with its DNS server (a FormField of Network and String, "" when it has none), then the ranking
 * inputs in the order RankingKey and ChainedComparator compare them: the system default network,
 * validated, Wi-Fi, cellular, and whether a DNS server was found.
 */
public final class NetworkCandidate {
    public final FormField route;
    public final boolean isDefault;
    public final boolean validated;
    public final boolean wifi;
    public final boolean cellular;
    public final boolean hasDns;

    public NetworkCandidate(FormField route, boolean isDefault, boolean validated, boolean wifi, boolean cellular, boolean hasDns) {
        route.getClass();
        this.route = route;
        this.isDefault = isDefault;
        this.validated = validated;
        this.wifi = wifi;
        this.cellular = cellular;
        this.hasDns = hasDns;
    }

    @Override
    public final String toString() {
        return "NetworkCandidate(route=" + this.route + ", isDefault=" + this.isDefault + ", validated=" + this.validated
                + ", wifi=" + this.wifi + ", cellular=" + this.cellular + ", hasDns=" + this.hasDns + ")";
    }
}
