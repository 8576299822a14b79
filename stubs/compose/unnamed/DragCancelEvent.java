package unnamed;

/** Compose foundation's DragEvent.DragCancelled; nothing is asked of it here. */
public class DragCancelEvent extends PointerDragEvent {
}
