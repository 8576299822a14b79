package unnamed;

/** What a back callback (Handler2) keeps as its subscriber; nothing is asked of it here. */
public class SubscriberRef {
}
