package unnamed;

/** Compose's LayoutModifierNode with the text node's style hooks, as TextLayoutNode implements them. */
public interface LayoutNodeModifier {
    MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints);

    boolean hasCustomMeasure();

    void onAttach();

    void markDirty();

    void resolveStyle();

    void applyStyle();

    void clearStyle();
}
