package unnamed;

/** The listeners of the Recomposer's frame signal: send hands them an action. Declared only. */
public class Broadcaster {
    public void send(ListenerAction action) {
    }
}
