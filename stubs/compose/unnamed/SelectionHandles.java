package unnamed;

/** Compose foundation's isSelectionHandleInVisibleBound: isHandleInBounds(manager, isStartHandle). */
public final class SelectionHandles {
    private SelectionHandles() {
    }

    public static boolean isHandleInBounds(v92 manager, boolean isStartHandle) {
        // Always false here, unlike Compose, which checks the handle against the visible bounds.
        return false;
    }
}
