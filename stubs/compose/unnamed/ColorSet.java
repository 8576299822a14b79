package unnamed;

/** Holds Compose's Composer.Empty under another name: EMPTY is the empty-slot marker (yu.a). */
public final class ColorSet {
    public static final EmptyMarker EMPTY = yu.a;

    private ColorSet() {
    }
}
