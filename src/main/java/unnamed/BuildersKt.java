package unnamed;

/**
 * The DNS setting handed to the olcRTC engine (mobile.Mobile.setDNS): the carrier's DNS server of
 * the bound underlay as host:53 ([host]:53 for IPv6); null, the engine's default, when there is
 * none. Java files that mean kotlinx.coroutines.BuildersKt import it by name.
 */
public final class BuildersKt {
    private BuildersKt() {
    }

    public static String dnsServers(String address) {
        if (address == null || address.trim().isEmpty()) {
            return null;
        }
        String host = address.trim();
        if (host.startsWith("[")) {
            return host;
        }
        return host.indexOf(':') >= 0 ? "[" + host + "]:53" : host + ":53";
    }
}
