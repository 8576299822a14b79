package unnamed;

/** Where a press interaction's steps report to (an interaction source); nothing is asked of it here. */
public interface EventSink {
}
