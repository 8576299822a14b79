package unnamed;

/** Material 3's label progress provider over a property reference. */
public final class c92 {
    public c92(fu0 progress) {
    }
}
