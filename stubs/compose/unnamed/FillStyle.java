package unnamed;

/** Compose's Fill (INSTANCE). */
public final class FillStyle extends PaintStyle {
    public static FillStyle INSTANCE;
}
