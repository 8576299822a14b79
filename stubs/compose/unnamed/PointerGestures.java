package unnamed;

import kotlin.coroutines.Continuation;

/** Compose foundation's gesture statics in their compiled form: awaitFirstDown (with its default mask) and waitForUpOrCancellation. Declared only. */
public final class PointerGestures {
    private PointerGestures() {
    }

    public static Object awaitDown(PointerScope scope, Continuation<Object> continuation, int mask) {
        return null;
    }

    public static Object awaitUpOrCancel(PointerScope scope, PointerPass pass, Continuation<Object> continuation) {
        return null;
    }
}
