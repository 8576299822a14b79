package unnamed;

import kotlin.jvm.functions.Function2;

/** kotlinx.coroutines' startUndispatchedOrReturnIgnoreTimeout under a changed holder. */
public final class Launching {
    public static Object startOrIgnoreTimeout(TimedScope coroutine, boolean flag, Object receiver, Function2 block) {
        return null;
    }
}
