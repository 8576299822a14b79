package unnamed;

/**
 * The transport of a network in a snapshot entry (NetworkEntry.transport): Wi-Fi, cellular or
 * another kind.
 */
public final class TransportInfo {
    public final NetworkKind type;

    public TransportInfo(NetworkKind type) {
        type.getClass();
        this.type = type;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof TransportInfo && this.type == ((TransportInfo) other).type;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "TransportInfo(type=" + this.type + ")";
    }
}
