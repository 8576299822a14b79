package unnamed;

/** A Compose lambda class that R8 merged, under its shortened name: the (first, second, kind) form of the Function1. */
public final class dg0 implements qd0 {
    public dg0(Object first, Object second, int kind) {
    }

    @Override
    public Object i(Object value) {
        return null;
    }
}
