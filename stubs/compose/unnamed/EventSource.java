package unnamed;

import kotlin.coroutines.Continuation;

/** A Compose pointer-input source whose consume(callback) runs a gesture's event loop, the continuation last; declared only. */
public interface EventSource {
    Object consume(Object callback, Continuation<?> continuation);
}
