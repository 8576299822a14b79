package unnamed;

/** Compose foundation's DragEvent.DragStopped; nothing is asked of it here. */
public class DragStopEvent extends PointerDragEvent {
}
