package unnamed;

/** A composition-local reader as R8 merged it: its event executor's post. */
public class ActionContext {
    public Executor eventExecutor;

    /** What posts an event host with its arguments. */
    public interface Executor {
        void post(EventHost host, java.util.List<Object> arguments);
    }
}
