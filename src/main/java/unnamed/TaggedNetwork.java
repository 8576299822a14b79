package unnamed;

import android.net.Network;

/**
 * One event of the service's network callback as it waits in the network monitor's queue: the
 * generation of the callback that saw it (events of an older registration are dropped), the
 * network, and either its description now (entry) or that it was lost (removed, entry null).
 */
public final class TaggedNetwork {
    public final long generation;
    public final Network network;
    public final NetworkEntry entry;
    public final boolean removed;

    public TaggedNetwork(long generation, Network network, NetworkEntry entry, boolean removed) {
        network.getClass();
        this.generation = generation;
        this.network = network;
        this.entry = entry;
        this.removed = removed;
    }

    @Override
    public final String toString() {
        return "TaggedNetwork(generation=" + this.generation + ", network=" + this.network + ", removed=" + this.removed + ")";
    }
}
