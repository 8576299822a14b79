package unnamed;

/**
 * Compose's SemanticsProperties and SemanticsActions keys under another holder: INVISIBLE_TO_USER,
 * PROGRESS (VerticalScrollAxisRange: maxValue), CLICK_ACTION (OnClick), ANNOUNCE (a polite live region). Typed
 * Object: the callers' key type (SemanticsKey) is not written yet.
 */
public final class SemanticsKeys {
    public static final Object INVISIBLE_TO_USER = new SemanticsUtils.Key("InvisibleToUser");
    public static final Object PROGRESS = new SemanticsUtils.Key("VerticalScrollAxisRange");
    public static final Object CLICK_ACTION = new SemanticsUtils.Key("OnClick");
    public static final Object ANNOUNCE = new SemanticsUtils.Key("LiveRegion");

    private SemanticsKeys() {
    }
}
