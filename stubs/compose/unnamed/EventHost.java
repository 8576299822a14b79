package unnamed;

/** The event flow an input dispatcher emits into: emit(key, event). */
public class EventHost {
    public void emit(Object key, Object event) {
    }

    /** What MainActivityActionHandlerLibraryParts kind 14 registers a handler with. */
    public Handlers handlers;

    /** What a handler is registered with. */
    public interface Handlers {
        void register(qd0 handler);
    }
}
