package unnamed;

/** A lambda class that R8 merged (the service's ServiceRunnable is its app part): the (first, second) and (kind, first, second) forms of the Function1. */
public final class ReconnectCallback implements qd0 {
    public ReconnectCallback(Object first, Object second) {
    }

    public ReconnectCallback(int kind, Object first, Object second) {
    }

    @Override
    public Object i(Object value) {
        return null;
    }
}
