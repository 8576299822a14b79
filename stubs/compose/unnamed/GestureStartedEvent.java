package unnamed;

/** The back-started event over a BackEventCompat. */
public final class GestureStartedEvent {
    public GestureStartedEvent(GestureEvent event) {
    }
}
