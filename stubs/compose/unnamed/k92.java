package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import kotlinx.coroutines.CoroutineScope;

/** The pointer-input block a Compose modifier hands to pointerInput over its scope, pending state, key and updated state. */
public final class k92 implements PointerInputEventHandler {
    public k92(CoroutineScope scope, c51 pending, f41 key, c51 updated) {
    }
}
