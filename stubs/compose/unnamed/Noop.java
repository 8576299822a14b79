package unnamed;

/** A lambda class that R8 merged: the (kind) form. */
public final class Noop {
    public Noop(int kind) {
    }
}
