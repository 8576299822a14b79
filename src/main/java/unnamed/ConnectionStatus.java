package unnamed;

/**
 * The olcRTC engine's reconnect status as the native side reports it: the key of the connection
 * it belongs to, a serial that grows with every report (compared unsigned) and the engine state.
 */
public final class ConnectionStatus {
    public final long key;
    public final long serial;
    public final OlcrtcState state;

    public ConnectionStatus(long key, long serial, OlcrtcState state) {
        this.key = key;
        this.serial = serial;
        this.state = state;
    }

    @Override
    public final String toString() {
        return "ConnectionStatus(key=" + this.key + ", serial=" + Long.toUnsignedString(this.serial) + ", state=" + this.state + ")";
    }
}
