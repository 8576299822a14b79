package unnamed;

/** What SyncJob kind 2 reports each initial-pass event to; nothing runs it here. */
public interface BooleanSink {
    void accept(boolean value);
}
