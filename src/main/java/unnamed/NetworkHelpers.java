package unnamed;

/**
 * Helpers of the network and lease code: the candidate network of a snapshot, the name of a
 * transport type, and the managed lease of a whitelist config.
 */
public final class NetworkHelpers {
    private NetworkHelpers() {
    }

    /**
     * The network resolveActiveNetwork starts from: the snapshot's default entry, else the first
     * network that is not a VPN and has traits and a DNS server (it may still pass the cellular
     * health probe); null when there is none.
     */
    public static NetworkEntry pickCandidate(NetworkSnapshot snapshot) {
        if (snapshot == null) {
            return null;
        }
        if (snapshot.defaultEntry != null) {
            return snapshot.defaultEntry;
        }
        for (Object item : snapshot.candidates) {
            NetworkEntry entry = (NetworkEntry) item;
            if (!entry.vpn && entry.traits != null && !entry.dnsServers.isEmpty()) {
                return entry;
            }
        }
        return null;
    }

    /** "wifi", "cellular", "ethernet" or "other" for a transport type of NetworkTraits. */
    public static String transportName(int transportType) {
        switch (transportType) {
            case 1:
                return "wifi";
            case 0:
                return "cellular";
            case 3:
                return "ethernet";
            default:
                return "other";
        }
    }

    /**
     * The lease of the config's candidate (VpnSession.entry) as an ack-outbox entry would carry
     * it (see LeaseInfo): managed when the candidate holds a lease that must be acknowledged;
     * times that were never recorded (0) are null.
     */
    public static LeaseInfo leaseOf(VpnSession config) {
        CacheEntry entry = config.entry;
        return new LeaseInfo(entry.version, entry.hasLease() && entry.relayFlag, entry.leaseId, entry.relayKey,
                entry.relayToken, entry.expiresAtMs > 0L ? entry.expiresAtMs : null,
                entry.serverTimeMs > 0L ? entry.serverTimeMs : null, entry.anchorRealtime > 0L ? entry.anchorRealtime : null,
                entry.bootId);
    }
}
