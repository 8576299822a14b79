package unnamed;

/** Compose's Handle (the one asked here). */
public enum CursorKind {
    Cursor
}
