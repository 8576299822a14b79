package unnamed;

/** What kind 2 of MainActivityActionHandlerLibraryParts reports a throwable to. */
public interface SilentSink {
    void report(Throwable error);
}
