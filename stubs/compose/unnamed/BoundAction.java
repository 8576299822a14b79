package unnamed;

/** A lambda class that R8 merged: the (kind, owner) form. */
public final class BoundAction {
    public BoundAction(int kind, Object owner) {
    }
}
