package unnamed;

/** Compose foundation's MouseSelectionObserver/TextDragObserver as the selection drags call it. */
public interface GestureCallback {
    void onStart(long position, AdjustmentMode mode);

    void onDrag(long position);

    void onStop();

    void onCancel();
}
