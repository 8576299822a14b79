package unnamed;

/** Compose runtime statics under another holder: composableLambda is yn2.F. */
public final class ScopeHelpers {
    private ScopeHelpers() {
    }

    public static ut composableLambda(int key, Object block, ne0 composer) {
        return yn2.F(key, block, composer);
    }
}
