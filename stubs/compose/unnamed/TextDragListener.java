package unnamed;

/** Compose foundation's TextDragObserver: the drag gesture's callbacks. */
public interface TextDragListener {
    void onDown();

    void onUp();

    void onStart(long position, AdjustmentMode adjustment);

    void onDrag(long dragDelta);

    void onStop();

    void onCancel();
}
