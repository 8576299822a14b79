package unnamed;

/** Compose's LayoutNode as a Remeasurement: remeasure. */
public class Subscription {
    public void remeasure() {
    }
}
