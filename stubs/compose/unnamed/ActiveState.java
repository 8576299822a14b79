package unnamed;

/** The connection status that lets a lifecycle-scoped effect run (variant 1); nothing is asked of it here. */
public class ActiveState {
}
