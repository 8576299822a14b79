package unnamed;

/**
 * The VPN state the main screen starts from (z42.N over the service's statics): whether the tunnel
 * is up and the status card's state (an AccessResult of the ErrorInfo family).
 */
public final class VpnSnapshot {
    public final boolean active;
    public final AccessResult errorInfo;

    public VpnSnapshot(boolean active, AccessResult errorInfo) {
        this.active = active;
        this.errorInfo = errorInfo;
    }
}
