package unnamed;

/** Compose's ScrollableState under a changed name (scroll runs the block at a MutatePriority). */
public interface ScrollableTarget {
    boolean canScrollForward();

    boolean canScrollBackward();

    boolean isScrollInProgress();

    Object scroll(g51 priority, Action2 block, Continuation2 continuation);

    float dispatchRawDelta(float delta);
}
