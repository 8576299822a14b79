package unnamed;

import java.util.concurrent.Future;

/** AndroidX concurrent-futures' CallbackToFutureAdapter.Completer: its tag, future and cancellation future (declared only). */
public class FutureCompleter {
    public Object tag;
    public SafeFuture future;
    public Object cancellationFuture;
    public boolean attemptedSetting;

    public boolean set(Object value) {
        return false;
    }

    public boolean setException(Throwable error) {
        return false;
    }

    /** The completer's SafeFuture: delegate is the resolvable future it wraps. */
    public static class SafeFuture {
        public Future<?> delegate;
    }
}
