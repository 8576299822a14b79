package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/** Compose foundation's TapGestureDetector statics: f is the suspend body of one tap-and-press gesture. */
public final class i72 {
    private i72() {
    }

    public static Object f(b62 pointerScope, CoroutineScope scope, sl1 pressScope, vd0 onPress, xx onTap, Continuation<Object> frame) {
        return null;
    }
}
