package unnamed;

/**
 * The service's record of its underlay (UnderlayTracker): the network the process is bound to
 * (boundKey, the network's key, and boundKind), the network given to the VPN as its underlying
 * network (underlyingKey, underlyingKind) and whether that call took effect on the bound network
 * (underlyingApplied). Writers change the fields under this object's monitor, bump version and
 * call publish, which sets fence for readers that take no lock.
 */
public final class UnderlyingState {
    public long version;
    public String boundKey;
    public NetworkKind boundKind = NetworkKind.None;
    public String underlyingKey;
    public NetworkKind underlyingKind = NetworkKind.None;
    public boolean underlyingApplied;
    public volatile UnderlayFence fence = new UnderlayFence(0L, false);

    /**
     * Publishes the current version; exactApplied holds when the underlying network was applied
     * and is the bound one.
     */
    public final void publish() {
        boolean exact = this.underlyingApplied && this.boundKey != null && this.boundKey.equals(this.underlyingKey);
        this.fence = new UnderlayFence(this.version, exact);
    }
}
