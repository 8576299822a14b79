package unnamed;

/** The platform back event a back callback gets on start and progress; nothing is asked of it here. */
public class SubscriptionEvent {
}
