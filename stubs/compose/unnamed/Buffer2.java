package unnamed;

/** Compose's SlotWriter as the change list's operations get it; nothing is asked of it here. */
public interface Buffer2 {
}
