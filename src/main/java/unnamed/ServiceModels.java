package unnamed;

import android.net.Network;

import java.util.List;

/**
 * The service's helpers on its network snapshots and on the whitelist lease.
 */
public final class ServiceModels {
    private ServiceModels() {
    }

    /**
     * A snapshot of the networks read at once (readNetworkSnapshot). It has generation 0: it does
     * not replace the service's snapshot, which only the network callback's batches move on.
     */
    public static NetworkSnapshot snapshotOf(List entries) {
        return new NetworkSnapshot(0L, entries, null);
    }

    /**
     * The entry currentUnderlyingNetwork(true) prefers: the underlay the snapshot was built for
     * while it is still usable, else the snapshot's default entry.
     */
    public static NetworkEntry preferredEntry(NetworkSnapshot snapshot) {
        NetworkEntry current = snapshot.current;
        if (current != null && current.isUsable()) {
            return current;
        }
        return snapshot.defaultEntry;
    }

    /** The transport name ("wifi", "cellular", ...) of a transport type (NetworkTraits.flags). */
    public static String toFlags(int transportType) {
        return NetworkHelpers.transportName(transportType);
    }

    /** The managed lease of a whitelist config (as ManagedLeases.fromConfig reads it). */
    public static WhitelistLease leaseOf(VpnSession config) {
        return ManagedLeases.fromConfig(config);
    }

    /**
     * The entitlement check of the lease (MANAGED_LEASE_CHECK): LeaseMissing when the config
     * carries no lease; LeaseRevoked when the backend no longer serves its candidate (state 2 and
     * up), when it was received on another boot (its time can't be counted across a reboot; a
     * lease without a recorded boot is taken as this boot's), when its time can't be counted or
     * has run out; else LeaseValid, with refreshDue once half of its time has passed.
     */
    public static LeaseStatus evaluateLease(WhitelistLease lease, long elapsedRealtime, String bootId) {
        if (!lease.hasLease()) {
            return LeaseMissing.INSTANCE;
        }
        if (lease.state >= 2) {
            return LeaseRevoked.INSTANCE;
        }
        String leaseBoot = lease.bootId == null ? "" : lease.bootId.trim();
        String currentBoot = bootId == null ? "" : bootId.trim();
        if (!leaseBoot.isEmpty() && !leaseBoot.equals(currentBoot)) {
            return LeaseRevoked.INSTANCE;
        }
        long duration = lease.expiresAtMs - lease.serverTimeMs;
        if (lease.anchorRealtime <= 0L || elapsedRealtime < lease.anchorRealtime || duration <= 0L) {
            return LeaseRevoked.INSTANCE;
        }
        long remaining = duration - (elapsedRealtime - lease.anchorRealtime);
        if (remaining <= 0L) {
            return LeaseRevoked.INSTANCE;
        }
        return new LeaseValid(remaining <= duration / 2L);
    }

    /**
     * The entry of the network with key among the entries, or null; a network's key is its
     * toString, the numeric network id (MyCoopVpnService.networkKey).
     */
    static NetworkEntry entryOf(List entries, String key) {
        if (key == null) {
            return null;
        }
        for (Object item : entries) {
            NetworkEntry entry = (NetworkEntry) item;
            Network network = entry.network;
            if (network != null && network.toString().equals(key)) {
                return entry;
            }
        }
        return null;
    }
}
