package unnamed;

/** Compose foundation's DragEvent.DragStarted; nothing is asked of it here. */
public class DragStartEvent extends PointerDragEvent {
}
