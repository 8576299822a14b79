package unnamed;

/**
 * What UnderlyingState last published: its version (generation) and whether the network the VPN
 * declares as its underlying one is exactly the network the process is bound to
 * (exactApplied). dump() reports both.
 */
public final class UnderlayFence {
    public final long generation;
    public final boolean exactApplied;

    public UnderlayFence(long generation, boolean exactApplied) {
        this.generation = generation;
        this.exactApplied = exactApplied;
    }

    @Override
    public final String toString() {
        return "UnderlayFence(generation=" + this.generation + ", exactApplied=" + this.exactApplied + ")";
    }
}
