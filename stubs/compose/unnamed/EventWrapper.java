package unnamed;

/** androidx.activity's BackEventCompat, made from the platform back event. */
public class EventWrapper {
    public EventWrapper(SubscriptionEvent event) {
    }
}
