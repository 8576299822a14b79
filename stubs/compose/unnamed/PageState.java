package unnamed;

/** Compose's LazyListMeasureResult: copyWithScrollDeltaWithoutRemeasure (shiftedBy). */
public interface PageState {
    PageState shiftedBy(int delta, boolean updateAnimations);
}
