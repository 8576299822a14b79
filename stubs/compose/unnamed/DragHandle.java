package unnamed;

/** Compose foundation's selection Handle as a drag marks it. */
public enum DragHandle {
    SelectionEnd
}
