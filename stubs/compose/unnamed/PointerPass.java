package unnamed;

/** Compose UI's PointerEventPass as SyncJob names it. */
public enum PointerPass {
    Initial,
    Main,
    Final
}
