package unnamed;

/** A binding of a subscriber to a controller: (subscriber, controller). */
public final class Binding {
    public Binding(Subscriber subscriber, ControllerRef controller) {
    }
}
