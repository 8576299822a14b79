package unnamed;

/** Compose foundation's fill Direction: the axes a fraction applies to. */
public enum FillDirection {
    Vertical,
    Horizontal
}
