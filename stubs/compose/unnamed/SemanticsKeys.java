package unnamed;

/**
 * Compose's SemanticsProperties and SemanticsActions keys under another holder: INVISIBLE_TO_USER,
 * PROGRESS (VerticalScrollAxisRange: maxValue), CLICK_ACTION (OnClick), ANNOUNCE (a polite live region).
 */
public final class SemanticsKeys {
    public static final SemanticsKey INVISIBLE_TO_USER = new SemanticsUtils.Key("InvisibleToUser");
    public static final SemanticsKey PROGRESS = new SemanticsUtils.Key("VerticalScrollAxisRange");
    public static final SemanticsKey CLICK_ACTION = new SemanticsUtils.Key("OnClick");
    public static final SemanticsKey ANNOUNCE = new SemanticsUtils.Key("LiveRegion");

    private SemanticsKeys() {
    }
}
