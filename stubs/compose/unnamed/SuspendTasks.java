package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/** The holder of a library suspend function runTask(owner, ref, timeMillis, block) whose frame is ContinuationState2. */
public final class SuspendTasks {
    private SuspendTasks() {
    }

    public static Object runTask(TaskOwner owner, CoroutineOwner flow, long timeMillis, Function1 next, Continuation<Object> frame) {
        return null;
    }
}
