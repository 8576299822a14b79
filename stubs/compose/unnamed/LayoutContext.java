package unnamed;

/** Compose's lazy-layout measure scope as LazyLayoutItemAnimator.onMeasured takes it; nothing is asked of it here. */
public interface LayoutContext {
}
