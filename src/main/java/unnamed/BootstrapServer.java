package unnamed;

/** One entry host of the bootstrap answer; lower priority values are tried first. */
public final class BootstrapServer implements Comparable<BootstrapServer> {
    public final String host;
    public final int priority;

    public BootstrapServer(String host, int priority) {
        this.host = host;
        this.priority = priority;
    }

    /** By priority, then by host. */
    @Override
    public final int compareTo(BootstrapServer other) {
        int byPriority = Integer.compare(this.priority, other.priority);
        return byPriority != 0 ? byPriority : this.host.compareTo(other.host);
    }

    @Override
    public final String toString() {
        return "BootstrapServer(host=" + this.host + ", priority=" + this.priority + ")";
    }
}
