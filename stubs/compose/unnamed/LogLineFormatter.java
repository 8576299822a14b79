package unnamed;

/** A lambda class that R8 merged: the (kind, first, second) form of the Function1 that joinTo takes. */
public final class LogLineFormatter implements qd0 {
    public LogLineFormatter(int kind, Object first, Object second) {
    }

    @Override
    public Object i(Object value) {
        return null;
    }
}
