package unnamed;

/** Compose's node reference that a NodeAction hands to its callback; nothing is asked of it here. */
public interface NodeReference {
}
