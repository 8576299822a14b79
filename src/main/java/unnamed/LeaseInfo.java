package unnamed;

/**
 * The managed lease of a whitelist config as applyLease checks it (NetworkHelpers.leaseOf): the
 * candidate's version and whether its lease is managed (must be acknowledged), then the fields of
 * the ack-outbox entry it would give, under the service's names (see LeaseSnapshot): roomId the
 * lease id, keyBase64 the generation, token the lease token, expiresAt and issuedAt the expiry and
 * server time (epoch ms), ttl the elapsedRealtime the lease was received at, endpoint the boot.
 * A missing time is null.
 */
public final class LeaseInfo {
    public final int version;
    public final boolean managed;
    public final String roomId;
    public final String keyBase64;
    public final String token;
    public final Long expiresAt;
    public final Long issuedAt;
    public final Long ttl;
    public final String endpoint;

    public LeaseInfo(int version, boolean managed, String roomId, String keyBase64, String token, Long expiresAt,
            Long issuedAt, Long ttl, String endpoint) {
        this.version = version;
        this.managed = managed;
        this.roomId = roomId;
        this.keyBase64 = keyBase64;
        this.token = token == null ? "" : token;
        this.expiresAt = expiresAt;
        this.issuedAt = issuedAt;
        this.ttl = ttl;
        this.endpoint = endpoint == null ? "" : endpoint;
    }

    @Override
    public final String toString() {
        return "LeaseInfo(version=" + this.version + ", managed=" + this.managed + ", expiresAt=" + this.expiresAt + ")";
    }
}
