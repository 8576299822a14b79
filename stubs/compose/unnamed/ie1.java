package unnamed;

/** The runtime's OperationErrorContext as a change-list operation receives it; nothing is asked of it here. */
public class ie1 {
}
