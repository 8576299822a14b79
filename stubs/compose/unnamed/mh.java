package unnamed;

/**
 * Compose foundation's Arrangement object under a shortened holder: a is Arrangement.Start (the
 * Row's default horizontal arrangement).
 */
public final class mh {
    public static final LayoutAlignment a = Arrangements.START;

    private mh() {
    }
}
