package unnamed;

/**
 * One connection profile of GET /mobile/profiles. kind is "olcrtc" (outbound is an
 * olcrtc://provider?transport...@room#keyhex$name import URI) or "xray" (outbound is the Xray
 * config JSON). A managed olcRTC profile carries its lease: leaseId, holderId, generation, the
 * lease token the acknowledgement sends back, the lease expiry and the server's clock when it was
 * issued (epoch ms), and whether the backend waits for an acknowledgement; leaseId is null
 * otherwise.
 */
public final class VpnProfile {
    public final String id;
    public final String kind;
    public final String name;
    public final String outbound;
    public final String leaseId;
    public final String holderId;
    public final long generation;
    public final String leaseToken;
    public final long expiresAtEpochMs;
    public final long serverTimeEpochMs;
    public final boolean ackRequired;

    public VpnProfile(String id, String kind, String name, String outbound, String leaseId, String holderId, long generation, String leaseToken, long expiresAtEpochMs, long serverTimeEpochMs, boolean ackRequired) {
        this.id = id;
        this.kind = kind;
        this.name = name;
        this.outbound = outbound;
        this.leaseId = leaseId;
        this.holderId = holderId;
        this.generation = generation;
        this.leaseToken = leaseToken;
        this.expiresAtEpochMs = expiresAtEpochMs;
        this.serverTimeEpochMs = serverTimeEpochMs;
        this.ackRequired = ackRequired;
    }

    public final boolean isOlcrtc() {
        return "olcrtc".equals(this.kind);
    }

    public final boolean isXray() {
        return "xray".equals(this.kind);
    }

    @Override
    public final String toString() {
        // The outbound holds room keys and the lease token is a secret: neither is shown.
        return "VpnProfile(id=" + this.id + ", kind=" + this.kind + ", name=" + this.name + ", leased=" + (this.leaseId != null) + ")";
    }
}
