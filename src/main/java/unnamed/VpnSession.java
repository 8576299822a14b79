package unnamed;

/**
 * One olcRTC whitelist profile the service connects with (the pieces call it OlcrtcConfig,
 * OlcrtcProfile and WhitelistConfig too): the profile id, the provider (the signalling server that
 * Mobile starts with), the transport, the room id, the room key in hex, the client id the device
 * joins as, and the VP8 options.
 * <p>
 * entry is the managed candidate the profile stands for (JobUtils.cacheEntryOf gives it back): a
 * profile made from a managed candidate (SessionMapper.toSession) keeps that candidate with its
 * lease; a profile built from the pending or active keys gets a candidate of version 1 without a
 * lease. state and version are the candidate's: version 2 and up is a managed, leased profile
 * (stopOnInvalidLease acts only on those), state 2 and up a candidate the backend no longer serves.
 */
public final class VpnSession {
    public final String id;
    public final String provider;
    public final String transport;
    public final String roomId;
    public final String keyHex;
    public final String clientId;
    public final int vp8Fps;
    public final int vp8Batch;
    public final CacheEntry entry;
    public final int state;
    public final int version;

    public VpnSession(String id, String provider, String transport, String roomId, String keyHex, String clientId,
            int vp8Fps, int vp8Batch) {
        this(id, provider, transport, roomId, keyHex, clientId, vp8Fps, vp8Batch,
                new CacheEntry(id, "", provider, transport, roomId, keyHex, clientId, vp8Fps, vp8Batch));
    }

    /**
     * A profile that keeps the managed candidate it was made from; entry must not be null. The
     * profile's own fields are given separately, since the client id may differ from the
     * candidate's (a candidate without one joins with the device id).
     */
    public VpnSession(String id, String provider, String transport, String roomId, String keyHex, String clientId,
            int vp8Fps, int vp8Batch, CacheEntry entry) {
        entry.getClass();
        this.id = id == null ? "" : id;
        this.provider = provider == null ? "" : provider;
        this.transport = transport == null ? "" : transport;
        this.roomId = roomId == null ? "" : roomId;
        this.keyHex = keyHex == null ? "" : keyHex;
        this.clientId = clientId == null ? "" : clientId;
        this.vp8Fps = vp8Fps;
        this.vp8Batch = vp8Batch;
        this.entry = entry;
        this.state = entry.state;
        this.version = entry.version;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VpnSession)) {
            return false;
        }
        VpnSession that = (VpnSession) other;
        return this.id.equals(that.id) && this.provider.equals(that.provider) && this.transport.equals(that.transport)
                && this.roomId.equals(that.roomId) && this.keyHex.equals(that.keyHex)
                && this.clientId.equals(that.clientId) && this.vp8Fps == that.vp8Fps && this.vp8Batch == that.vp8Batch
                && this.entry.equals(that.entry);
    }

    @Override
    public final int hashCode() {
        return java.util.Objects.hash(this.id, this.provider, this.transport, this.roomId, this.keyHex, this.clientId,
                this.vp8Fps, this.vp8Batch, this.entry);
    }

    @Override
    public final String toString() {
        // The room, the key and the client id stay out of the text.
        return "VpnSession(id=" + this.id + ", provider=" + this.provider + ", transport=" + this.transport
                + ", version=" + this.version + ", state=" + this.state + ")";
    }
}
