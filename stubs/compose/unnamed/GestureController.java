package unnamed;

/** A Compose foundation gesture node that runs its block under a MutatorMutex: the in-progress state, the mutex and the block's receiver. */
public class GestureController {
    public c51 inProgress;
    public Object lock;
    public Object scope;
}
