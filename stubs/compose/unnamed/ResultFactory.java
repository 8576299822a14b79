package unnamed;

/** A lambda class that R8 merged: the (kind, owner) form. */
public final class ResultFactory {
    public ResultFactory(int kind, Object owner) {
    }
}
