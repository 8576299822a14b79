package unnamed;

/** A moved content reference with its state (a kotlin Pair as the Recomposer builds it). */
public class ConnectionEntry {
    public Object connection;
    public Object state;

    public ConnectionEntry(Object connection, Object state) {
        this.connection = connection;
        this.state = state;
    }
}
