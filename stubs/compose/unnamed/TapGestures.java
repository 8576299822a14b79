package unnamed;

import kotlin.coroutines.Continuation;

/** Compose foundation's TapGestureDetector statics: awaitPress is awaitFirstDown as a tap waits for it. Declared only. */
public final class TapGestures {
    private TapGestures() {
    }

    public static Object awaitPress(PointerScope scope, Continuation<Object> continuation) {
        return null;
    }
}
