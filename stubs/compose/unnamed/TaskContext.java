package unnamed;

/** A local that runTask keeps in its frame (ContinuationState2.context); nothing is asked of it here. */
public class TaskContext {
}
