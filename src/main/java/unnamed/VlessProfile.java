package unnamed;

/**
 * A VLESS Reality profile parsed from a vless:// link (ComposeMiscUtils.j): its id (from a hash of
 * host, port and SNI), the server host and port, the user id, and the Reality settings: the
 * server's public key (pbk), short id (sid), SNI, TLS fingerprint (fp), spider path (spx, "/" by
 * default) and the flow.
 */
public final class VlessProfile {
    public final String id;
    public final String host;
    public final int port;
    public final String userId;
    public final String publicKey;
    public final String shortId;
    public final String sni;
    public final String fingerprint;
    public final String spiderX;
    public final String flow;

    public VlessProfile(String id, String host, int port, String userId, String publicKey, String shortId, String sni, String fingerprint, String spiderX, String flow) {
        this.id = id;
        this.host = host;
        this.port = port;
        this.userId = userId;
        this.publicKey = publicKey;
        this.shortId = shortId;
        this.sni = sni;
        this.fingerprint = fingerprint;
        this.spiderX = spiderX;
        this.flow = flow;
    }
}
