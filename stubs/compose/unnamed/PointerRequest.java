package unnamed;

/** Compose's SelectionHandleInfo: (handle, position, anchor, visible). */
public final class PointerRequest {
    public PointerRequest(CursorKind handle, long position, PointerHint anchor, boolean visible) {
    }
}
