package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Compose UI's SuspendingPointerInputModifierNode (two keys and the pointer input handler); declared only. */
public final class Pointer {
    public Pointer(Object key1, Object key2, Function0<Unit> handler) {
    }
}
