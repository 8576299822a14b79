package unnamed;

/** The event flow an input dispatcher emits into: emit(key, event). */
public class EventHost {
    public void emit(Object key, Object event) {
    }
}
