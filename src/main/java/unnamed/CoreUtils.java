package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin helpers under a changed name (areEqual: Intrinsics.areEqual; listOf, listOfNonNull:
 * CollectionsKt.listOf, listOfNotNull) and the service's whitelist candidate selection:
 * parseManagedCandidates reads the managed candidates the backend handed out
 * (olcrtc_managed_candidates, a JSON array of CacheEntry), selectImportUris picks the candidates
 * to try from them and from the import URIs.
 */
public final class CoreUtils {
    private CoreUtils() {
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static <T> List<T> listOf(T element) {
        return CollectionsKt.listOf(element);
    }

    public static <T> List<T> listOfNonNull(T[] elements) {
        return CollectionsKt.listOfNotNull(elements);
    }

    /** The managed candidates of the stored JSON array; a missing or malformed text gives none. */
    public static List<CacheEntry> parseManagedCandidates(String json) {
        return CacheEntry.listFromJson(json);
    }

    /**
     * The whitelist candidates to try, in order: first the managed candidates, when the stored
     * required device is the active device (deviceMatches), that are not expired or revoked
     * (state below 2), belong to this device and whose lease, if any, has not run out on the
     * server's clock (wallNow); then one candidate per valid import URI (olcrtc://..., a lease-free
     * profile named after the URI) whose room and key no managed candidate already has. A managed
     * lease handed out as server times only is anchored at now on the monotonic clock, so that
     * its time left can be counted from here on.
     */
    public static List<CacheEntry> selectImportUris(List lines, List managed, long now, long wallNow, String deviceId,
            boolean deviceMatches) {
        ArrayList<CacheEntry> selected = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        String device = deviceId == null ? "" : deviceId;
        if (deviceMatches && managed != null) {
            for (Object item : managed) {
                CacheEntry entry = (CacheEntry) item;
                if (entry.state >= 2) {
                    continue;
                }
                if (!entry.deviceId.isEmpty() && !entry.deviceId.equals(device)) {
                    continue;
                }
                if (entry.hasLease()) {
                    if (entry.anchorRealtime <= 0L) {
                        if (entry.expiresAtMs <= wallNow) {
                            continue;
                        }
                        entry = anchored(entry, now, wallNow);
                    } else if (!ActivationLock.isLeaseUsable(entry, now, 0L)) {
                        continue;
                    }
                }
                if (seen.add(entry.roomId + "#" + entry.keyHex)) {
                    selected.add(entry);
                }
            }
        }
        if (lines != null) {
            for (Object line : lines) {
                AccessRepository.OlcrtcLink link;
                try {
                    link = AccessRepository.OlcrtcLink.parse((String) line);
                } catch (Throwable invalid) {
                    continue;
                }
                if (seen.add(link.roomId + "#" + link.keyHex)) {
                    selected.add(new CacheEntry(link.name, link.name, link.provider, link.transport, link.roomId, link.keyHex,
                            "", link.vp8Fps, link.vp8Batch));
                }
            }
        }
        return selected;
    }

    /** The entry with its lease counted from now: the server time becomes wallNow, received at now. */
    private static CacheEntry anchored(CacheEntry entry, long now, long wallNow) {
        return new CacheEntry(entry.profileId, entry.name, entry.provider, entry.transport, entry.roomId, entry.keyHex,
                entry.clientId, entry.vp8Fps, entry.vp8Batch, entry.state, entry.version, entry.mode, entry.leaseId,
                entry.holderId, entry.relayKey, entry.relayFlag, entry.relayHost, entry.relayToken, entry.relayPort,
                entry.relayRegion, entry.deviceId, entry.expiresAtMs, wallNow, now, entry.bootId);
    }
}
