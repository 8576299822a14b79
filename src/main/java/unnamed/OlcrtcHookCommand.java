package unnamed;

import org.json.JSONObject;

/**
 * The stored form of whitelist profiles (the pieces also call it OlcrtcCodec): encode gives the
 * JSON object of a profile's candidate (VpnSession.entry, CacheEntry.toJson), which the
 * candidate lists are serialized from and CacheEntry.listFromJson reads back; toProfile makes the
 * profile of a stored candidate again, joining as clientId.
 */
public final class OlcrtcHookCommand {
    private OlcrtcHookCommand() {
    }

    public static JSONObject encode(VpnSession session) {
        return session.entry.toJson();
    }

    public static VpnSession toProfile(CacheEntry entry, String clientId) {
        return new VpnSession(entry.profileId, entry.provider, entry.transport, entry.roomId, entry.keyHex, clientId,
                entry.vp8Fps, entry.vp8Batch, entry);
    }
}
