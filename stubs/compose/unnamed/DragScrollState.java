/*
 * Abstract, unlike Compose's concrete LazyListState, so a subclass must supply the five scroll and
 * measure methods.
 */
package unnamed;

/** Compose's LazyListState as its scroll block reads it. */
public abstract class DragScrollState {
    public float pendingScroll;
    public boolean dragging;
    public f32 layoutInfo;
    public boolean reversed;
    public PageState prefetchInfo;
    public c51 scrollTrigger;
    public Subscription remeasurement;

    public abstract boolean canScrollNegative();

    public abstract boolean canScrollPositive();

    public abstract void applyMeasure(PageState result, boolean reversed, boolean shortcut);

    public abstract void notifyScroll(float delta, PageState result);

    public abstract PageState currentInfo();
}
