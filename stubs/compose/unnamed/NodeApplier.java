package unnamed;

/** Compose's Applier as the change list's operations get it; nothing is asked of it here. */
public interface NodeApplier {
}
