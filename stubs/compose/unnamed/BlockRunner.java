package unnamed;

import kotlin.coroutines.Continuation;

/** The holder of a library suspend function execute(owner ref, block) whose frame is ResumeState. */
public final class BlockRunner {
    private BlockRunner() {
    }

    public static Object execute(CoroutineOwner owner, Object block, Continuation<Object> frame) {
        return null;
    }
}
