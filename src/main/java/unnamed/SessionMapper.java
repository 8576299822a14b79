package unnamed;

import kotlin.text.StringsKt;

/**
 * Makes the olcRTC profile of a managed candidate.
 */
public final class SessionMapper {
    private SessionMapper() {
    }

    /**
     * The profile of the candidate, keeping the candidate (and so its lease). It joins with the
     * candidate's own client id, or with deviceId when the candidate has none.
     */
    public static VpnSession toSession(CacheEntry entry, String deviceId) {
        String clientId = StringsKt.isBlank(entry.clientId) ? (deviceId == null ? "" : deviceId) : entry.clientId;
        return new VpnSession(entry.profileId, entry.provider, entry.transport, entry.roomId, entry.keyHex, clientId,
                entry.vp8Fps, entry.vp8Batch, entry);
    }
}
