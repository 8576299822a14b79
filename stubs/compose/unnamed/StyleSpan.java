package unnamed;

/** The four edge styles DefaultStyles shares: TOP, BOTTOM, LEFT and RIGHT, distinct constants. */
public final class StyleSpan {
    public static final StyleSpan TOP = new StyleSpan();
    public static final StyleSpan BOTTOM = new StyleSpan();
    public static final StyleSpan LEFT = new StyleSpan();
    public static final StyleSpan RIGHT = new StyleSpan();

    private StyleSpan() {
    }
}
