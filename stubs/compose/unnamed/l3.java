package unnamed;

/** A lambda class that R8 merged, under its shortened name: the (kind, value) form. */
public final class l3 {
    public l3(int kind, Object value) {
    }
}
