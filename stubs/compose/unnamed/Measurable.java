package unnamed;

/** Compose's Measurable: measure(constraints). */
public interface Measurable {
    Placeable measure(long constraints);
}
