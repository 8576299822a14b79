package unnamed;

/** Compose's OperationErrorContext (the change list's parent context); nothing is asked of it here. */
public interface Checkpoint {
}
