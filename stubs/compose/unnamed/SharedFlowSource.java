package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/** A shared flow's collect loop in its compiled form (scope, sink, continuation last); declared only. */
public interface SharedFlowSource {
    Object collectForever(CoroutineScope scope, CollectorSink sink, Continuation<?> continuation);
}
