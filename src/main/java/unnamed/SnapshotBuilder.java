package unnamed;

import android.net.Network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * Builds the service's network snapshot from the network callback's events (ServiceAction kind
 * 21, one batch at a time on the command executor). It keeps the networks the current callback
 * reported, by network key, in the order they appeared; events of a newer callback generation
 * start the list afresh. The new snapshot takes the next generation only when a network came,
 * went, or changed its traits, DNS servers or VPN flag, so that the many capability updates that
 * change none of these leave the service's snapshot where it is. Its current entry is the bound
 * underlay (activeNetworkKey) when it is among the networks.
 */
public final class SnapshotBuilder {
    public final MyCoopVpnService service;
    private final LinkedHashMap<String, NetworkEntry> networks = new LinkedHashMap<>();
    private long callbackGeneration = Long.MIN_VALUE;

    public SnapshotBuilder(MyCoopVpnService service) {
        this.service = service;
    }

    /**
     * events holds TaggedNetwork events (a NetworkEntry alone counts as an update of its
     * network).
     */
    public final synchronized NetworkSnapshot build(List events) {
        boolean changed = false;
        for (Object item : events) {
            if (item instanceof TaggedNetwork) {
                TaggedNetwork event = (TaggedNetwork) item;
                if (event.generation != this.callbackGeneration) {
                    changed |= !this.networks.isEmpty();
                    this.networks.clear();
                    this.callbackGeneration = event.generation;
                }
                String key = MyCoopVpnService.networkKey(event.network);
                if (event.removed || event.entry == null) {
                    changed |= this.networks.remove(key) != null;
                } else {
                    changed |= put(key, event.entry);
                }
            } else if (item instanceof NetworkEntry) {
                NetworkEntry entry = (NetworkEntry) item;
                Network network = entry.network;
                if (network != null) {
                    changed |= put(MyCoopVpnService.networkKey(network), entry);
                }
            }
        }
        NetworkSnapshot previous = this.service.networkSnapshot;
        ArrayList entries = new ArrayList(this.networks.values());
        long generation = changed ? previous.generation + 1L : previous.generation;
        return new NetworkSnapshot(generation, entries, ServiceModels.entryOf(entries, this.service.activeNetworkKey));
    }

    private boolean put(String key, NetworkEntry entry) {
        NetworkEntry old = this.networks.put(key, entry);
        return old == null || !KotlinHelpers.areEqual(old.traits, entry.traits)
                || !old.dnsServers.equals(entry.dnsServers) || old.vpn != entry.vpn;
    }
}
