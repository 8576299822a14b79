package unnamed;

/** Compose's SelectionHandleAnchor (the one asked here). */
public enum PointerHint {
    Middle
}
