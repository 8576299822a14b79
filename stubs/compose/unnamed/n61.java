package unnamed;

/** A Compose lambda class that R8 merged, under its shortened name: the (state, kind) form of the Function0. */
public final class n61 implements fd0 {
    public n61(Object state, int kind) {
    }

    @Override
    public Object a() {
        return null;
    }
}
