package unnamed;

/** A lock object that R8 merged with other classes: the (kind) form. */
public final class SyncToken {
    public SyncToken(int kind) {
    }
}
