package unnamed;

/**
 * The two routes' latencies on the connection screen (StateData.proxyStatus): the whitelist route
 * (olcRTC) and the regular route (Xray), as the connection check last measured them.
 */
public final class ProxyStatus {
    /** Neither route measured yet. */
    public static final ProxyStatus NONE = new ProxyStatus(
            new LatencyInfo(null, LatencyLevel.Unknown, null, false), new LatencyInfo(null, LatencyLevel.Unknown, null, false));

    public final LatencyInfo whitelist;
    public final LatencyInfo xray;

    public ProxyStatus(LatencyInfo whitelist, LatencyInfo xray) {
        this.whitelist = whitelist;
        this.xray = xray;
    }

    @Override
    public String toString() {
        return "ProxyStatus(" + whitelist + ", " + xray + ")";
    }
}
