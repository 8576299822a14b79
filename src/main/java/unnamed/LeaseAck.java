package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the managed-lease acknowledgement outbox (pref managed_lease_ack_outbox): the
 * lease id and its token and generation to send, the lease's expiry and the server time it was
 * issued at (epoch ms), and the boot and elapsedRealtime at which the entry was recorded.
 * <p>
 * The lease lasts durationMs (expiry minus server time) from the anchor; usedMs is the part of it
 * already used at the anchor, 0 as the entry is recorded when the lease arrives. An entry counts
 * only on the boot that recorded it, since elapsedRealtime restarts at boot.
 */
public final class LeaseAck {
    public final String leaseId;
    // leaseId under the name the ack loop compares with the backend's answer.
    public final String id;
    public final String token;
    public final String generation;
    public final long expiresAtMs;
    public final long serverTimeMs;
    public final long anchorRealtime;
    public final String bootId;
    public final long usedMs;
    public final long durationMs;

    public LeaseAck(String leaseId, String token, String generation, long expiresAtMs, long serverTimeMs,
            long elapsedRealtimeMs, String bootDiscriminator) {
        this.leaseId = leaseId;
        this.id = leaseId;
        this.token = token;
        this.generation = generation;
        this.expiresAtMs = expiresAtMs;
        this.serverTimeMs = serverTimeMs;
        this.anchorRealtime = elapsedRealtimeMs;
        this.bootId = bootDiscriminator;
        this.usedMs = 0L;
        // Entries are only built with expiresAtMs > serverTimeMs, so the duration is positive.
        this.durationMs = expiresAtMs - serverTimeMs;
    }

    /** The outbox form, with the keys EngineConfig.readLeaseAckOutbox reads back. */
    public final JSONObject toJson() {
        try {
            return new JSONObject()
                    .put("lease_id", this.leaseId)
                    .put("generation", this.generation)
                    .put("lease_token", this.token)
                    .put("expires_at_epoch_ms", this.expiresAtMs)
                    .put("server_time_epoch_ms", this.serverTimeMs)
                    .put("elapsed_realtime_ms", this.anchorRealtime)
                    .put("boot_discriminator", this.bootId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String toString() {
        // The lease token stays out of the text.
        return "LeaseAck(leaseId=" + this.leaseId + ", generation=" + this.generation + ", expiresAtMs=" + this.expiresAtMs + ")";
    }
}
