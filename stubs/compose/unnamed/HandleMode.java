package unnamed;

/** Compose foundation's HandleState as SelectionGestureHandler sets it. */
public enum HandleMode {
    None,
    Selection,
    Cursor
}
