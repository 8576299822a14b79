package unnamed;

/**
 * A managed lease that applyLease accepted, in the shape of one ack-outbox entry (LeaseAck): the
 * service's names on the left, the backend's on the right: roomId the lease id, token the lease
 * token, keyBase64 the lease generation, expiresAt its expiry and issuedAt the server time it was
 * handed out at (epoch ms), ttl the elapsedRealtime at which this device received it, endpoint
 * the boot it was received on. Every field was checked before it was built.
 */
public final class LeaseSnapshot {
    public final String roomId;
    public final String token;
    public final String keyBase64;
    public final long expiresAt;
    public final long issuedAt;
    public final long ttl;
    public final String endpoint;

    public LeaseSnapshot(String roomId, String token, String keyBase64, long expiresAt, long issuedAt, long ttl, String endpoint) {
        this.roomId = roomId;
        this.token = token;
        this.keyBase64 = keyBase64;
        this.expiresAt = expiresAt;
        this.issuedAt = issuedAt;
        this.ttl = ttl;
        this.endpoint = endpoint;
    }

    @Override
    public String toString() {
        // The token stays out of the text.
        return "LeaseSnapshot(roomId=" + this.roomId + ", expiresAt=" + this.expiresAt + ", issuedAt=" + this.issuedAt + ")";
    }
}
