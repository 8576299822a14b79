package unnamed;

/** A completable a completion handler completes: complete. */
public interface CompletionHandle {
    void complete(Object value);
}
