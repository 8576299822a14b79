package unnamed;

import android.net.Network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import online.bravarix.mycoopvpn.vpn.MyCoopVpnService;

/**
 * Builds the service's network snapshot from the network callback's events (LambdaDispatcher
 * kind 21, one batch of entries at a time on the command executor). It keeps the networks the
 * current callback reported, by network key, in the order they appeared; a NetworkEvent drops its
 * network, and a new callback registration (CallbackRegistration.generation) starts the list afresh. The new snapshot takes the next generation only when a network came,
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

    /** entries holds the NetworkEntry of each event (a NetworkEvent for a lost network). */
    public final synchronized NetworkSnapshot build(List entries) {
        boolean changed = false;
        CallbackRegistration registration = this.service.lock;
        long generation;
        synchronized (registration.lock) {
            generation = registration.generation;
        }
        if (generation != this.callbackGeneration) {
            changed = !this.networks.isEmpty();
            this.networks.clear();
            this.callbackGeneration = generation;
        }
        for (Object item : entries) {
            NetworkEntry entry = (NetworkEntry) item;
            Network network = entry != null ? entry.network : null;
            if (network == null) {
                continue;
            }
            String key = MyCoopVpnService.networkKey(network);
            if (entry instanceof NetworkEvent) {
                changed |= this.networks.remove(key) != null;
            } else {
                changed |= put(key, entry);
            }
        }
        NetworkSnapshot previous = this.service.networkSnapshot;
        ArrayList current = new ArrayList(this.networks.values());
        return new NetworkSnapshot(changed ? previous.generation + 1L : previous.generation, current,
                ServiceModels.entryOf(current, this.service.activeNetworkKey));
    }

    private boolean put(String key, NetworkEntry entry) {
        NetworkEntry old = this.networks.put(key, entry);
        return old == null || !KotlinHelpers.areEqual(old.traits, entry.traits)
                || !old.dnsServers.equals(entry.dnsServers) || old.vpn != entry.vpn;
    }
}
