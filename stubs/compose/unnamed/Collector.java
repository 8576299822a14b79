package unnamed;

/** The collector a producer's task hands values to; nothing is asked of it here. */
public interface Collector {
}
