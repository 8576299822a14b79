package unnamed;

import kotlin.coroutines.Continuation;

/** The task whose suspending process SuspendContinuation2 resumes; process is the implementer's. */
public interface SuspendingTask {
    Object process(Object input, Continuation continuation);
}
