package unnamed;

import android.net.Network;

/**
 * One event of the service's network callback as it waits in the network monitor's queue: the
 * generation of the callback that saw it (events of an older registration are dropped), the
 * network, and its description now (entry), a NetworkEvent when it was lost.
 */
public final class TaggedNetwork {
    public final long generation;
    public final Network network;
    public final NetworkEntry entry;

    public TaggedNetwork(long generation, Network network, NetworkEntry entry) {
        network.getClass();
        this.generation = generation;
        this.network = network;
        this.entry = entry;
    }

    @Override
    public final String toString() {
        return "TaggedNetwork(generation=" + this.generation + ", network=" + this.network + ", entry=" + this.entry + ")";
    }
}
