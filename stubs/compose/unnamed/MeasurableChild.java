package unnamed;

/** Compose's Measurable as FractionalSizeModifier reads it: measure(constraints). */
public interface MeasurableChild {
    PlacedChild measure(long constraints);
}
