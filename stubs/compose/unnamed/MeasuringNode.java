package unnamed;

/** Compose's LayoutModifierNode as FractionalSizeModifier implements it: measure. */
public interface MeasuringNode {
    LayoutResult measure(MeasuringScope scope, MeasurableChild measurable, long constraints);
}
