package unnamed;

import kotlin.coroutines.Continuation;

/** The body of a GuardedTask in its compiled suspend form, the continuation last; declared only. */
public interface TaskBody {
    Object execute(GuardedTask task, Continuation<?> continuation);
}
