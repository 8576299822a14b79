package unnamed;

/** Compose runtime's SnapshotMutationPolicy under its shortened name; nothing is asked of it here. */
public interface c22 {
}
