package unnamed;

/** Compose statics under another holder: composableLambda is yn2.F, align BoxScope.align. */
public final class ScopeHelpers {
    private ScopeHelpers() {
    }

    public static ut composableLambda(int key, Object block, ne0 composer) {
        return yn2.F(key, block, composer);
    }

    public static Modifier align(LayoutAlignment alignment) {
        return new AlignElement(alignment, false);
    }
}
