package unnamed;

/** The SelectionAdjustment a touch drag starts with (declared only). */
public final class TouchExpandMode {
    public static AdjustmentMode instance;

    private TouchExpandMode() {
    }
}
