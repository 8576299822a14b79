package unnamed;

/**
 * The service's network-callback registration: the registered callback (null while none is),
 * and a generation bumped by every registration and reset so that events of an older callback
 * can be told apart. Both are read and written under lock.
 */
public final class CallbackRegistration {
    public final int kind;
    public final Object lock = new Object();
    public long generation;
    public Object callback;

    public CallbackRegistration(int kind) {
        this.kind = kind;
    }
}
