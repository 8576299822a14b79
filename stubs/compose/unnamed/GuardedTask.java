package unnamed;

/** A task run between an optional before hook and after hook (declared only). */
public class GuardedTask {
    public Hook beforeHook;
    public Hook afterHook;

    /** A hook in its compiled suspend form, the continuation last. */
    public interface Hook {
        Object run(kotlin.coroutines.Continuation<?> continuation);
    }
}
