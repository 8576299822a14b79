package unnamed;

/** Compose UI's PointerEventPass. */
public enum SessionPhase {
    Initial,
    Main,
    Final
}
