package unnamed;

/** One reconnect run: the appliedVersion generation it acts for, which it may renew on the way. */
public final class ReconnectAttempt {
    public volatile long generation;

    public ReconnectAttempt() {
    }
}
