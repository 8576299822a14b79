package unnamed;

/** Compose's Outline; nothing is asked of it here. */
public abstract class ShapeOutline {
}
