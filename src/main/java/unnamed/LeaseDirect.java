package unnamed;

/**
 * A direct relay lease (candidate mode "none"): the lease id and holder, its generation
 * (relayKey) and whether it must be acknowledged (relayFlag), and the relay the olcRTC engine
 * goes through (Mobile.startWithTransportLeaseDirect).
 */
public final class LeaseDirect {
    public final String leaseId;
    public final String holderId;
    public final String relayKey;
    public final boolean relayFlag;
    public final String relayHost;
    public final String relayToken;
    public final long relayPort;
    public final String relayRegion;

    public LeaseDirect(String leaseId, String holderId, String relayKey, boolean relayFlag, String relayHost,
            String relayToken, long relayPort, String relayRegion) {
        this.leaseId = leaseId;
        this.holderId = holderId;
        this.relayKey = relayKey;
        this.relayFlag = relayFlag;
        this.relayHost = relayHost;
        this.relayToken = relayToken;
        this.relayPort = relayPort;
        this.relayRegion = relayRegion;
    }

    @Override
    public final String toString() {
        // The ids and the relay token stay out of the text.
        return "LeaseDirect(relayPort=" + this.relayPort + ", relayRegion=" + this.relayRegion + ")";
    }
}
