package unnamed;

/**
 * Compose's SemanticsActions.ScrollBy key under another holder: KEY, the action that scrolls a
 * node by (x, y).
 */
public final class SemanticsPropertyKeys {
    public static final SemanticsKey KEY = new SemanticsUtils.Key("ScrollBy");

    private SemanticsPropertyKeys() {
    }
}
