package unnamed;

/** The event flow an input dispatcher emits into: emit(key, event); handlers registers a handler. */
public class EventHost {
    public void emit(Object key, Object event) {
    }

    public Handlers handlers;

    /** What a handler is registered with. */
    public interface Handlers {
        void register(qd0 handler);
    }
}
