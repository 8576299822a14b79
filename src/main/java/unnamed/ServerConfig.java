package unnamed;

/**
 * A host that MyCoopVpnService.isReachable probes with a HEAD request through the olcRTC SOCKS
 * proxy (FALLBACK_PROBE_HOSTS).
 */
public final class ServerConfig {
    public final String host;

    public ServerConfig(String host) {
        host.getClass();
        this.host = host;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ServerConfig && this.host.equals(((ServerConfig) other).host);
    }

    @Override
    public final int hashCode() {
        return this.host.hashCode();
    }

    @Override
    public final String toString() {
        return "ServerConfig(host=" + this.host + ")";
    }
}
