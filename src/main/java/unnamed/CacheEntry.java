package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One olcRTC whitelist candidate as the service keeps it (the managed candidate, also called
 * CompatRequest): the profile (profileId, provider, transport, roomId, keyHex, clientId, the VP8
 * options), its state (0 usable, 1 refresh due, 2 and above expired or revoked: such a candidate
 * asks the user to update the profile) and, from version 2 on, the lease the backend handed out
 * for it.
 * <p>
 * Lease fields: mode "none" means a direct relay lease (relayHost, relayToken, relayPort,
 * relayRegion), any other mode a managed lease; leaseId and holderId name the lease; relayKey is
 * the lease generation and relayFlag whether the lease must be acknowledged (ManagedLease's
 * generation and ackRequired). The lease is bound to deviceId and runs until expiresAtMs on the
 * server's clock; serverTimeMs is the server time at which it was handed out and anchorRealtime
 * the elapsedRealtime at which this device received it on boot bootId, so that its remaining time
 * can be counted on the monotonic clock (see ActivationLock).
 * <p>
 * Stored as JSON (toJson / fromJson, lists through toJsonArray / listFromJson) under
 * pending_olcrtc_candidates, active_olcrtc_candidates and olcrtc_managed_candidates, with the
 * backend's lease key names (lease_id, holder_id, generation, lease_token, expires_at_epoch_ms,
 * server_time_epoch_ms, ack_required).
 */
public final class CacheEntry {
    public final String profileId;
    public final String name;
    public final String provider;
    public final String transport;
    public final String roomId;
    public final String keyHex;
    public final String clientId;
    public final int vp8Fps;
    public final int vp8Batch;
    public final int state;
    public final int version;
    public final String mode;
    public final String leaseId;
    public final String holderId;
    public final String relayKey;
    public final boolean relayFlag;
    public final String relayHost;
    public final String relayToken;
    public final long relayPort;
    public final String relayRegion;
    public final String deviceId;
    public final long expiresAtMs;
    public final long serverTimeMs;
    public final long anchorRealtime;
    public final String bootId;

    public CacheEntry(String profileId, String name, String provider, String transport, String roomId, String keyHex,
            String clientId, int vp8Fps, int vp8Batch, int state, int version, String mode, String leaseId,
            String holderId, String relayKey, boolean relayFlag, String relayHost, String relayToken, long relayPort,
            String relayRegion, String deviceId, long expiresAtMs, long serverTimeMs, long anchorRealtime,
            String bootId) {
        this.profileId = profileId == null ? "" : profileId;
        this.name = name == null ? "" : name;
        this.provider = provider == null ? "" : provider;
        this.transport = transport == null ? "" : transport;
        this.roomId = roomId == null ? "" : roomId;
        this.keyHex = keyHex == null ? "" : keyHex;
        this.clientId = clientId == null ? "" : clientId;
        this.vp8Fps = vp8Fps;
        this.vp8Batch = vp8Batch;
        this.state = state;
        this.version = version;
        this.mode = mode == null ? "" : mode;
        this.leaseId = leaseId == null ? "" : leaseId;
        this.holderId = holderId == null ? "" : holderId;
        this.relayKey = relayKey == null ? "" : relayKey;
        this.relayFlag = relayFlag;
        this.relayHost = relayHost == null ? "" : relayHost;
        this.relayToken = relayToken == null ? "" : relayToken;
        this.relayPort = relayPort;
        this.relayRegion = relayRegion == null ? "" : relayRegion;
        this.deviceId = deviceId == null ? "" : deviceId;
        this.expiresAtMs = expiresAtMs;
        this.serverTimeMs = serverTimeMs;
        this.anchorRealtime = anchorRealtime;
        this.bootId = bootId == null ? "" : bootId;
    }

    /** A candidate without a lease (version 1): a profile from an import URI or a pending profile. */
    public CacheEntry(String profileId, String name, String provider, String transport, String roomId, String keyHex,
            String clientId, int vp8Fps, int vp8Batch) {
        this(profileId, name, provider, transport, roomId, keyHex, clientId, vp8Fps, vp8Batch, 0, 1, "", "", "", "",
                false, "", "", 0L, "", "", 0L, 0L, 0L, "");
    }

    /** Whether the candidate carries a lease (version 2 and later with a lease id). */
    public final boolean hasLease() {
        return this.version >= 2 && !this.leaseId.isEmpty();
    }

    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("profile_id", this.profileId);
            json.put("name", this.name);
            json.put("provider", this.provider);
            json.put("transport", this.transport);
            json.put("room_id", this.roomId);
            json.put("key_hex", this.keyHex);
            json.put("client_id", this.clientId);
            json.put("vp8_fps", this.vp8Fps);
            json.put("vp8_batch", this.vp8Batch);
            json.put("state", this.state);
            json.put("version", this.version);
            json.put("mode", this.mode);
            json.put("device_id", this.deviceId);
            if (this.version >= 2) {
                JSONObject lease = new JSONObject();
                lease.put("lease_id", this.leaseId);
                lease.put("holder_id", this.holderId);
                lease.put("generation", this.relayKey);
                lease.put("ack_required", this.relayFlag);
                lease.put("relay_host", this.relayHost);
                lease.put("relay_token", this.relayToken);
                lease.put("relay_port", this.relayPort);
                lease.put("relay_region", this.relayRegion);
                lease.put("expires_at_epoch_ms", this.expiresAtMs);
                lease.put("server_time_epoch_ms", this.serverTimeMs);
                lease.put("elapsed_realtime_ms", this.anchorRealtime);
                lease.put("boot_discriminator", this.bootId);
                json.put("lease", lease);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /**
     * Reads one candidate; null when it is not an object or lacks the provider, transport, room or
     * key. A missing version is 1 without a lease object and 2 with one; missing VP8 options give
     * 60 fps and batch 64, values below 1 become 1. The lease object may also be given flat, with
     * its keys beside the profile's.
     */
    public static CacheEntry fromJson(Object value) {
        if (!(value instanceof JSONObject)) {
            return null;
        }
        JSONObject json = (JSONObject) value;
        String provider = text(json, "provider");
        String transport = text(json, "transport");
        String roomId = text(json, "room_id");
        String keyHex = text(json, "key_hex");
        if (provider.isEmpty() || transport.isEmpty() || roomId.isEmpty() || keyHex.isEmpty()) {
            return null;
        }
        JSONObject lease = json.optJSONObject("lease");
        JSONObject leaseSource = lease != null ? lease : json;
        int version = json.optInt("version", lease != null || !text(json, "lease_id").isEmpty() ? 2 : 1);
        String profileId = text(json, "profile_id");
        if (profileId.isEmpty()) {
            profileId = text(json, "id");
        }
        return new CacheEntry(profileId, text(json, "name"), provider, transport, roomId, keyHex,
                text(json, "client_id"), Math.max(1, json.optInt("vp8_fps", 60)), Math.max(1, json.optInt("vp8_batch", 64)),
                json.optInt("state", 0), version, text(json, "mode"), text(leaseSource, "lease_id"),
                text(leaseSource, "holder_id"), text(leaseSource, "generation"), leaseSource.optBoolean("ack_required", false),
                text(leaseSource, "relay_host"), relayToken(leaseSource), leaseSource.optLong("relay_port", 0L),
                text(leaseSource, "relay_region"), text(json, "device_id"), leaseSource.optLong("expires_at_epoch_ms", 0L),
                leaseSource.optLong("server_time_epoch_ms", 0L), leaseSource.optLong("elapsed_realtime_ms", 0L),
                text(leaseSource, "boot_discriminator"));
    }

    /**
     * The lease's token: a direct relay lease's relay_token, else the managed lease's lease_token
     * (the backend's name, which applyLease and the acknowledgement send back).
     */
    private static String relayToken(JSONObject lease) {
        String relay = text(lease, "relay_token");
        return relay.isEmpty() ? text(lease, "lease_token") : relay;
    }

    /** The candidates of a JSON array text; a missing or malformed text gives an empty list. */
    public static java.util.List<CacheEntry> listFromJson(String text) {
        java.util.ArrayList<CacheEntry> entries = new java.util.ArrayList<>();
        if (text == null || text.trim().isEmpty()) {
            return entries;
        }
        JSONArray array;
        try {
            array = new JSONArray(text);
        } catch (Exception e) {
            return entries;
        }
        for (int i = 0; i < array.length(); i++) {
            Object item = array.opt(i);
            if (item instanceof String) {
                // An entry may itself be stored as the JSON text of one candidate.
                try {
                    item = new JSONObject((String) item);
                } catch (Exception e) {
                    continue;
                }
            }
            CacheEntry entry = fromJson(item);
            if (entry != null) {
                entries.add(entry);
            }
        }
        return entries;
    }

    public static JSONArray toJsonArray(Iterable entries) {
        JSONArray array = new JSONArray();
        for (Object entry : entries) {
            array.put(((CacheEntry) entry).toJson());
        }
        return array;
    }

    private static String text(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return "";
        }
        return String.valueOf(value).trim();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CacheEntry)) {
            return false;
        }
        return toJson().toString().equals(((CacheEntry) other).toJson().toString());
    }

    @Override
    public final int hashCode() {
        return toJson().toString().hashCode();
    }

    @Override
    public final String toString() {
        // The key, the tokens and the holder stay out of the text.
        return "CacheEntry(profileId=" + this.profileId + ", provider=" + this.provider + ", transport="
                + this.transport + ", state=" + this.state + ", version=" + this.version + ", mode=" + this.mode + ")";
    }
}
