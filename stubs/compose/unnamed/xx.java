package unnamed;

/** The tap callback a tap detector is given (ProcessBlockRunner's config); nothing is asked of it here. */
public interface xx {
}
