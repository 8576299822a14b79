package unnamed;

/** Compose's MeasureResult as FractionalSizeModifier returns it; nothing is asked of it here. */
public interface LayoutResult {
}
