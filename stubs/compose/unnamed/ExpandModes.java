package unnamed;

/** Compose foundation's SelectionAdjustment values for one, two and three clicks (declared only). */
public final class ExpandModes {
    public static AdjustmentMode singleClick;
    public static AdjustmentMode doubleClick;
    public static AdjustmentMode tripleClick;

    private ExpandModes() {
    }
}
