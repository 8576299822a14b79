package androidx.compose.ui.input.pointer;

/** Compose's PointerInputEventHandler (the block pointerInput runs); nothing is asked of it here. */
public interface PointerInputEventHandler {
}
