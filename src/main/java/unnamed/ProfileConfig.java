package unnamed;

/**
 * A tunnel profile as the Xray engine takes it: the profile id and its JSON config.
 * VpnSessionManager.establishTunnel/restartTunnel read config; XrayConfig (a pending or cached
 * Xray profile) is one, and TunnelSpecFactory.build gives one for the whitelist tunnel.
 */
public class ProfileConfig {
    public final String id;
    public final String config;

    public ProfileConfig(String id, String config) {
        this.id = id;
        this.config = config;
    }

    @Override
    public String toString() {
        // The config may hold keys and server addresses, so only the id is printed.
        return "ProfileConfig(id=" + this.id + ")";
    }
}
