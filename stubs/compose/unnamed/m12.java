package unnamed;

/** The runtime's SlotWriter as a change-list operation receives it; nothing is asked of it here. */
public class m12 {
}
