package unnamed;

/** Compose foundation's DragEvent.DragDelta; nothing is asked of it here. */
public class DragDeltaEvent extends PointerDragEvent {
}
