package unnamed;

import kotlin.coroutines.Continuation;

/** Compose foundation's Scrollable statics: a is the suspend semanticsScrollBy(scrolling logic, packed offset). */
public final class yw1 {
    private yw1() {
    }

    public static Object a(Object logic, long offset, Continuation<Object> frame) {
        return null;
    }
}
