package unnamed;

/** The type of Compose's Composer.Empty under another name (see ib1). */
public interface EmptySlot {
}
