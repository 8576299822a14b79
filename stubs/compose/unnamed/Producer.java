package unnamed;

/** Compose runtime's derived-state calculation, what derivedOf and the collector tasks are given; nothing is asked of it here. */
public interface Producer {
}
