package unnamed;

/**
 * An Xray profile (the pieces call it XrayProfile, XraySession and XrayLaunchConfig too): the
 * profile id and the Xray JSON config, as pending_xray_config, active_xray_* and cached_xray_*
 * keep them. It is a ProfileConfig, so VpnSessionManager.establishTunnel starts the engine with
 * it as it is.
 */
public final class XrayConfig extends ProfileConfig {
    public XrayConfig(String id, String config) {
        super(id, config);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof XrayConfig)) {
            return false;
        }
        XrayConfig that = (XrayConfig) other;
        return java.util.Objects.equals(this.id, that.id) && java.util.Objects.equals(this.config, that.config);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.id, this.config);
    }

    @Override
    public final String toString() {
        // The config holds the server and its credentials, so only the id is printed.
        return "XrayConfig(id=" + this.id + ")";
    }
}
