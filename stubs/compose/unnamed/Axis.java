package unnamed;

/** Compose foundation's Orientation. */
public enum Axis {
    Vertical,
    Horizontal
}
