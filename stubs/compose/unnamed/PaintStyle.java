package unnamed;

/** Compose's DrawStyle. */
public abstract class PaintStyle {
}
