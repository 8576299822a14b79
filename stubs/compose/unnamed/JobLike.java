package unnamed;

import kotlin.coroutines.Continuation;

/** kotlinx.coroutines' Job as a join() in its compiled form, the continuation last; declared only. */
public interface JobLike {
    Object join(Continuation<?> continuation);
}
