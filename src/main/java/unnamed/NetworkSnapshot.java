package unnamed;

import android.os.SystemClock;
import java.util.Collections;
import java.util.List;

/**
 * The device's networks at one moment (readNetworkSnapshot, the network callback's batches):
 * the entries (NetworkEntry) under the names the callers read (candidates, networks, records),
 * the generation (also version) that grows with every snapshot that replaces the service's one,
 * and the elapsedRealtime it was taken at (changedAtMs, also id).
 * <p>
 * defaultEntry (also active and primary) is the network the tunnel would run over: the first
 * usable entry (NetworkEntry.isUsable), Wi-Fi before cellular before the others. current is the
 * underlay the snapshot was built for, else defaultEntry.
 */
public final class NetworkSnapshot {
    public final long generation;
    public final long version;
    public final long changedAtMs;
    public final long id;
    public final List candidates;
    public final List networks;
    public final List records;
    public final NetworkEntry defaultEntry;
    public final NetworkEntry active;
    public final NetworkEntry primary;
    public final NetworkEntry current;
    public final boolean hasUnderlay;

    public NetworkSnapshot(long generation, List entries, NetworkEntry current) {
        List list = entries == null ? Collections.emptyList() : Collections.unmodifiableList(entries);
        this.generation = generation;
        this.version = generation;
        this.changedAtMs = SystemClock.elapsedRealtime();
        this.id = this.changedAtMs;
        this.candidates = list;
        this.networks = list;
        this.records = list;
        NetworkEntry best = pickUsable(list);
        this.defaultEntry = best;
        this.active = best;
        this.primary = best;
        this.current = current != null ? current : best;
        this.hasUnderlay = best != null;
    }

    /** Whether the snapshot has a network the tunnel can run over. */
    public final boolean getEnabled() {
        return this.hasUnderlay;
    }

    private static NetworkEntry pickUsable(List entries) {
        NetworkEntry best = null;
        int bestRank = Integer.MAX_VALUE;
        for (Object item : entries) {
            NetworkEntry entry = (NetworkEntry) item;
            if (!entry.isUsable()) {
                continue;
            }
            int transportType = entry.traits.transportType;
            int rank = transportType == 1 ? 0 : transportType == 0 ? 1 : 2;
            // A strict comparison keeps the earlier entry among equal ranks.
            if (rank < bestRank) {
                best = entry;
                bestRank = rank;
            }
        }
        return best;
    }

    @Override
    public final String toString() {
        return "NetworkSnapshot(generation=" + this.generation + ", networks=" + this.networks.size() + ", hasUnderlay="
                + this.hasUnderlay + ")";
    }
}
