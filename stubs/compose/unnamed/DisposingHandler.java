package unnamed;

/** kotlinx.coroutines' DisposeOnCompletion: a completion handler disposing a handle. */
public final class DisposingHandler {
    public DisposingHandler(CancelHandle handle) {
    }
}
