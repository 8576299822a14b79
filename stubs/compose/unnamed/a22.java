package unnamed;

/** Compose runtime's SnapshotMutableState (d: its mutation policy). */
public interface a22 {
    c22 d();
}
