package unnamed;

/** Compose UI's PointerEventPass (only Main is named here). */
public enum EventPass {
    Main
}
