package unnamed;

/** Compose foundation's DragEvent (what a draggable node's channel carries): start, delta, stop or cancel. */
public abstract class PointerDragEvent {
}
