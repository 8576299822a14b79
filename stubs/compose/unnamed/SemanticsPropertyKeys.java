package unnamed;

/**
 * Compose's SemanticsActions.ScrollBy key under another holder: KEY, the action that scrolls a
 * node by (x, y). Typed Object: the callers' key type (SemanticsKey) is not written yet.
 */
public final class SemanticsPropertyKeys {
    public static final Object KEY = new SemanticsUtils.Key("ScrollBy");

    private SemanticsPropertyKeys() {
    }
}
